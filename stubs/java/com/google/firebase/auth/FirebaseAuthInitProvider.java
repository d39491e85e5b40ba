// Stand-in for the unserved firebase-auth library: a content provider (declared in the manifest)
// that the system creates before the application, only to hand FirebaseAuth the app's context,
// as Firebase's own start-up provider does. It serves no data. Where no provider is created (a
// Robolectric test does not create them by default), the running application is asked instead.
package com.google.firebase.auth;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class FirebaseAuthInitProvider extends ContentProvider {
    static Context appContext;

    /** The application's context; firebase-ui-auth's stand-in reads it too. */
    public static Context getAppContext() {
        if (appContext != null) {
            return appContext;
        }
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return ((Context) app).getApplicationContext();
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalStateException("FirebaseAuthInitProvider is not declared in the manifest", e);
        }
    }

    @Override
    public boolean onCreate() {
        appContext = getContext().getApplicationContext();
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
