// Stand-in for the unserved firebase-auth library: holds the current user, who signed in on the
// phone-number screen of the firebase-ui-auth stand-in. Like Firebase's, the user is kept in the
// app's storage (SharedPreferences) across restarts of the process until signOut.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

public class FirebaseAuth {
    private static final String PREFS = "firebase_auth_stand_in";
    private static final String KEY_PHONE = "phone";
    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return FirebaseAuthInitProvider.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public FirebaseUser getCurrentUser() {
        String phone = prefs().getString(KEY_PHONE, null);
        return phone == null ? null : new FirebaseUser(phone);
    }

    /** Entry of the stand-in's sign-in screen: the number as typed, trimmed. */
    public void signInWithPhoneNumber(String phoneNumber) {
        prefs().edit().putString(KEY_PHONE, phoneNumber.trim()).commit();
    }

    public void signOut() {
        prefs().edit().remove(KEY_PHONE).commit();
    }
}
