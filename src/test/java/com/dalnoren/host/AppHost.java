package com.dalnoren.host;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnoren.localserver.LocalServer;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.launch.SplashActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, which Android and the outside world play on a device: the local backend
 * (started once per test JVM, the app pointed at it by the dalnoren.server setting), the content
 * providers that Android creates from the manifest, and the activity stack: starting the
 * activities that the app asks for, pausing the one below, and handing a finished activity's
 * result back to the one that asked for it.
 */
public final class AppHost {

    private static String server;

    /** The app's activities, bottom first, with the request code each was started with. */
    private static final List<Entry> stack = new ArrayList<>();

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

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

    /**
     * Starts the app as its launcher does: the backend, the manifest's content providers, then
     * SplashActivity and whatever the app opens from there. Returns the screen it settles on.
     */
    public static Activity launch() throws Exception {
        startServer();
        endLastProcess();
        stack.clear();
        // The device plays sounds: each one lasts half a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        outside.clear();
        answers.clear();
        // A new process: FileProvider's static cache of roots starts empty.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        createProviders();
        return start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class), -1);
    }

    private static Application lastProcess;

    /**
     * The app of an earlier test ends as its process would: its socket connection closes, so that
     * it no longer takes events from the backend nor posts them to this test's main thread.
     */
    private static void endLastProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (lastProcess != null && lastProcess != app) {
            AuthenticatedComponent session = ((AndroidApplication) lastProcess).getApplicationComponent()
                    .getSecurityManager().getAuthenticatedComponent();
            if (session != null) {
                session.getSocket().disconnect();
            }
        }
        lastProcess = app;
    }

    /** Creates the manifest's content providers, as Android does when the process starts. */
    @SuppressWarnings("unchecked")
    private static void createProviders() throws Exception {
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

    /** Starts an activity on top of the stack, as if the user or the system opened it. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent, int requestCode) throws Exception {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return answerPermissions(intent, requestCode);
        }
        if (intent.getComponent() == null) {
            ResolveInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (app == null || !app.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                return answerOutside(intent, requestCode);
            }
            intent = new Intent(intent).setClassName(app.activityInfo.packageName, app.activityInfo.name);
        }
        Entry below = stack.isEmpty() ? null : top();
        if (below != null) {
            below.controller.pause();
        }
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, copy(intent));
        stack.add(new Entry(controller, intent, requestCode));
        controller.setup();
        // An opaque activity hides the one below, which Android then stops; a dialog doesn't.
        if (below != null && !below.stopped && !controller.get().isFinishing()
                && !controller.get().getWindow().isFloating()) {
            below.controller.stop();
            below.stopped = true;
        }
        return settle();
    }

    /**
     * Runs what the main thread has queued, starts what the app asked to start and hands back
     * the results of what finished, until nothing changes. Returns the top activity.
     */
    public static Activity settle() throws Exception {
        for (int round = 0; round < 200; round++) {
            idle();
            // Android's started-activity record is one per process; any activity's shadow reads it,
            // newest first. The ones asked for together are started in the order they were asked.
            List<ShadowActivity.IntentForResult> asked = new ArrayList<>();
            ShadowActivity.IntentForResult next;
            while (!stack.isEmpty()
                    && (next = shadowOf(stack.get(0).controller.get()).getNextStartedActivityForResult()) != null) {
                asked.add(0, next);
            }
            if (!asked.isEmpty()) {
                for (ShadowActivity.IntentForResult each : asked) {
                    start(each.intent, each.requestCode);
                }
                continue;
            }
            Entry finished = null;
            for (Entry entry : stack) {
                if (entry.controller.get().isFinishing()) {
                    finished = entry;
                    break;
                }
            }
            if (finished == null) {
                break;
            }
            boolean wasTop = finished == top();
            int index = stack.indexOf(finished);
            stack.remove(finished);
            Activity done = finished.controller.get();
            finished.controller.pause().stop().destroy();
            if (finished.requestCode >= 0 && index > 0) {
                shadowOf(stack.get(index - 1).controller.get()).receiveResult(finished.intent,
                        shadowOf(done).getResultCode(), copy(shadowOf(done).getResultIntent()));
            }
            if (wasTop && !stack.isEmpty()) {
                if (top().stopped) {
                    top().controller.restart();
                    top().stopped = false;
                }
                top().controller.resume();
            }
        }
        return stack.isEmpty() ? null : top().controller.get();
    }

    /**
     * The intent as another activity gets it: extras and results cross the system as a Parcel,
     * so each activity holds its own copy of what the caller put in.
     */
    private static Intent copy(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The user answers the app's permission request: each permission is granted. */
    private static Activity answerPermissions(Intent intent, int requestCode) throws Exception {
        String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names[i]);
            results[i] = PackageManager.PERMISSION_GRANTED;
        }
        current().onRequestPermissionsResult(requestCode, names, results);
        return settle();
    }

    /**
     * Another app (camera, gallery, settings, share target...) was asked to do something. It is
     * recorded in {@link #outside}; when the app waits for a result, it gets the answer that the
     * test gave for that action with {@link #answer}, else RESULT_CANCELED (the user came back).
     */
    private static Activity answerOutside(Intent intent, int requestCode) throws Exception {
        outside.add(intent);
        if (requestCode >= 0) {
            Intent[] answer = answers.remove(intent.getAction());
            Activity caller = current();
            if (answer == null) {
                shadowOf(caller).receiveResult(intent, Activity.RESULT_CANCELED, null);
            } else {
                shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, copy(answer[0]));
            }
        }
        return settle();
    }

    /** The intents that the app sent to other apps, in order. */
    public static final List<Intent> outside = new ArrayList<>();

    private static final Map<String, Intent[]> answers = new HashMap<>();

    /** The next time the app asks another app for this action, that app answers OK with data. */
    public static void answer(String action, Intent data) {
        answers.put(action, new Intent[] {data});
    }

    /** The activity the user sees now. */
    public static Activity current() {
        return top().controller.get();
    }

    private static Entry top() {
        return stack.get(stack.size() - 1);
    }

    /** Runs what the main thread has queued, and lets due delays pass. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the app's background work (network on its job threads) to come back, while the
     * device's clock goes on.
     */
    public static Activity await(java.util.function.BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time; on " + current());
            }
            Thread.sleep(20);
            // The device's clock goes on while the app waits, so its delayed work comes due.
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            settle();
        }
        return settle();
    }

    /**
     * Waits until the app's job threads (its JobExecutor's "android_" threads) wait for work, so
     * that what the app queued there, such as a cache eviction after a call, has run.
     */
    public static Activity awaitJobThreads() throws Exception {
        return await(() -> Thread.getAllStackTraces().entrySet().stream()
                .filter(e -> e.getKey().getName().startsWith("android_"))
                .allMatch(e -> java.util.Arrays.stream(e.getValue()).anyMatch(f -> f.getMethodName().equals("take"))));
    }

    /** Clicks the view and lets the app react. */
    public static Activity click(View view) throws Exception {
        view.performClick();
        return settle();
    }

    /** Presses Back on the top activity. */
    public static Activity back() throws Exception {
        current().onBackPressed();
        return settle();
    }

    /** The first view of that type under the root whose text is the given one, or null. */
    public static <T extends TextView> T findText(View root, Class<T> type, CharSequence text) {
        if (type.isInstance(root) && text.toString().equals(((TextView) root).getText().toString())) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findText(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of that type under the root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A registered person's start on a fresh install, through the app's own screens: the
     * onboarding pages, then the phone sign-in. Returns the screen the app opens after the backend
     * login: the dashboard with its chat list (its session started), or the registration form.
     */
    public static Activity signIn(String phone) throws Exception {
        launch();
        // The pages, then the sign-in screen, open as the app's background work comes back.
        await(() -> onboarding() || find(current().getWindow().getDecorView(), EditText.class) != null);
        while (onboarding()) {
            click(find(current().getWindow().getDecorView(), Button.class));
        }
        await(() -> find(current().getWindow().getDecorView(), EditText.class) != null);
        enterPhoneNumber(phone);
        return await(() -> dashboardShown() || current().findViewById(R.id.first_name) != null);
    }

    /**
     * A new user's first start: {@link #signIn}, then the registration form. Returns the
     * dashboard with its chat list.
     */
    public static Activity signUp(String phone, String firstName, String lastName, String email)
            throws Exception {
        Activity screen = signIn(phone);
        ((EditText) screen.findViewById(R.id.first_name)).setText(firstName);
        ((EditText) screen.findViewById(R.id.last_name)).setText(lastName);
        ((EditText) screen.findViewById(R.id.email)).setText(email);
        click(screen.findViewById(R.id.next_button));
        return await(AppHost::dashboardShown);
    }

    private static boolean onboarding() {
        return current().getClass().getSimpleName().equals("WelcomeBaseActivity");
    }

    /** The dashboard with its chat list, which it adds once the user's session has started. */
    public static boolean dashboardShown() {
        return current().getClass().getSimpleName().equals("DashboardActivity")
                && current().findViewById(R.id.list) != null;
    }

    /** The device's position, as its location providers report it. */
    public static void placeDevice(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).setLastKnownLocation(provider, location);
            shadowOf(manager).simulateLocation(location);
        }
    }

    /** Types the phone number into the sign-in screen (the Firebase UI stand-in) and confirms. */
    public static Activity enterPhoneNumber(String phone) throws Exception {
        View root = current().getWindow().getDecorView();
        find(root, EditText.class).setText(phone);
        return click(find(root, Button.class));
    }
}
