package com.dalnoren.host;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.dalnoren.localserver.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, which Android and the outside world play on a device: the local backend
 * (started once per test JVM, the app pointed at it by the dalnoren.server setting), the content
 * providers that Android creates from the manifest, and starting the activities that the app asks
 * for.
 */
public final class AppHost {

    private static String server;

    private AppHost() {
    }

    /** Starts the local backend once and points the app at it. */
    public static synchronized String startServer() throws Exception {
        if (server == null) {
            server = LocalServer.start(Integer.getInteger("dalnoren.server.port", 0),
                    Integer.getInteger("dalnoren.socket.port", 6001));
            System.setProperty("dalnoren.server", server);
        }
        return server;
    }

    /** Creates the manifest's content providers, as Android does when the process starts. */
    @SuppressWarnings("unchecked")
    public static void createProviders() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) {
            return;
        }
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(
                    (Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /** Runs what the main thread has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts each activity that the app asked for, in turn, until it asks for none, and returns
     * the last one (the given one when the app asked for nothing).
     */
    public static Activity follow(Activity current) throws Exception {
        idle();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            current = start(next);
        }
        return current;
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }
}
