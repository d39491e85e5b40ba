package com.dalnoren.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.host.AppHost;
import com.dalnoren.host.Backend;
import com.dalnoren.host.ReadOnlyProvider;
import com.dalnoren.localserver.LocalServer;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.services.InstanceIdService;
import com.dalnoren.presentation.shared.services.SendContactsService;
import com.facebook.FacebookActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start and routing, onboarding and terms, phone sign-in, registration, contacts
 * upload, push token, token refresh and sign-out, from SplashActivity against the local backend.
 * Phone numbers: +42190800000xx.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    private static final String P = "+42190800000";

    @Test
    public void firstStartShowsOnboardingAndAReturningUserGetsTheDashboard() throws Exception {
        launch("WelcomeBaseActivity");
        AppHost.signUp(P + "01", "Anna", "Prva", "anna@example.org");
        AppHost.launch();
        AppHost.await(SessionJobsTest::onDashboard);
    }

    @Test
    public void onboardingPagesTermsThenAgreeOpensSignIn() throws Exception {
        Activity pages = launch("WelcomeBaseActivity");
        TextView terms = pages.findViewById(R.id.welcome_message);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        Activity termsScreen = AppHost.settle();
        assertScreen("TermsActivity", termsScreen);
        assertEquals(pages.getString(R.string.terms_title), ((AppCompatActivity) termsScreen)
                .getSupportActionBar().getTitle().toString());
        assertScreen("WelcomeBaseActivity", AppHost.back());
        ViewPager pager = AppHost.find(pages.getWindow().getDecorView(), ViewPager.class);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            AppHost.settle();
        }
        AppHost.click(AppHost.find(pages.getWindow().getDecorView(), Button.class));
        AppHost.await(() -> onScreen("PhoneSignInActivity"));
        // Agreed once: the next start goes straight to the sign-in.
        launch("PhoneSignInActivity");
    }

    @Test
    public void knownNumberSignsInToTheDashboard() throws Exception {
        Backend.register(P + "03", "Boris", "Znamy");
        assertScreen("DashboardActivity", AppHost.signIn(P + "03"));
        String token = storedToken();
        assertNotNull(token);
        assertEquals(200, status("/api/me", token));
    }

    @Test
    public void unknownNumberRegistersWithAGalleryAvatarAndAFullForm() throws Throwable {
        Activity form = AppHost.signIn(P + "04");
        assertScreen("RegistrationActivity", form);
        ((EditText) form.findViewById(R.id.first_name)).setText("Cyril");
        ((EditText) form.findViewById(R.id.email)).setText("cyril@example.org");
        // An empty last name: Next does not take the tap and nothing reaches the backend.
        tap(form.findViewById(R.id.next_button));
        assertScreen("RegistrationActivity", AppHost.current());
        assertEquals(404, loginStatus(P + "04"));

        hostApps();
        File picture = picture(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        AppHost.answer(Intent.ACTION_CHOOSER, new Intent().setData(Uri.fromFile(picture)));
        AppHost.click(form.findViewById(R.id.photo));
        // The picture, cut to size, is written next to the capture file before the form takes it.
        AppHost.await(() -> Arrays.stream(new File(form.getFilesDir(), "images").listFiles())
                .anyMatch(f -> !f.getName().equals("profile.jpg") && f.length() > 0));
        ((EditText) form.findViewById(R.id.last_name)).setText("Novy");
        tap(form.findViewById(R.id.next_button));
        AppHost.await(SessionJobsTest::onDashboard);

        JsonObject me = Backend.login(P + "04").get("/api/me").getAsJsonObject().getAsJsonObject("data");
        assertEquals("Novy", me.get("last_name").getAsString());
        assertEquals("cyril@example.org", me.get("email").getAsString());
        String avatar = me.getAsJsonObject("avatar").get("normal").getAsString();
        assertEquals(200, status(avatar.replaceFirst("^https?://[^/]+", ""), null));
    }

    @Test
    public void facebookPrefillStartsFacebooksOwnLogin() throws Exception {
        Activity form = AppHost.signIn(P + "14");
        form.findViewById(R.id.facebook).performClick();
        ShadowActivity.IntentForResult login = shadowOf(form).getNextStartedActivityForResult();
        AppHost.idle();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        // Facebook's screen as Android starts it (with its caller, INTERNET granted at install):
        // with no Facebook app it falls back to its web login, whose page is on Facebook's servers.
        ActivityController<FacebookActivity> facebook = Robolectric.buildActivity(FacebookActivity.class, login.intent);
        shadowOf(facebook.get()).setCallingActivity(form.getComponentName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        facebook.setup();
        Dialog web = ShadowDialog.getLatestDialog();
        assertTrue(web.isShowing());
        String page = shadowOf(AppHost.find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://m.facebook.com/") && page.contains("scope=email")
                && page.contains("client_id=" + form.getString(R.string.facebook_app_id)));
    }

    @Test
    public void contactsAreUploadedOnceReadContactsIsGranted() throws Exception {
        Backend friend = Backend.register(P + "50", "Dana", "Znama");
        Contacts contacts = new Contacts("Dana Znama", P + "50");
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        contacts.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, contacts);
        AppHost.signUp(P + "05", "Emil", "Hladajuci", "emil@example.org");
        startService(SendContactsService.class);
        Backend me = Backend.login(P + "05");
        AppHost.await(() -> get(me, "/api/me/contacts").contains(friend.uuid));
    }

    @Test
    public void refreshedPushTokenOfAReturningUserIsSentToTheBackend() throws Exception {
        Backend.register(P + "06", "Filip", "Pushovy");
        AppHost.signIn(P + "06");
        // A later start: the session comes from the stored token.
        AppHost.launch();
        AppHost.await(SessionJobsTest::onDashboard);
        storeFcmToken("fcm-token-" + P + "06");
        // Firebase starts the app's instance-ID service when the token changes.
        Robolectric.buildService(InstanceIdService.class).create().startCommand(0, 1);
        AppHost.await(() -> LocalServer.devices(P + "06").contains("fcm-token-" + P + "06"));
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
        Activity dashboard = AppHost.signUp(P + "07", "Gustav", "Obnoveny", "gustav@example.org");
        String old = storedToken();
        LocalServer.expireTokens();
        AppHost.click(dashboard.findViewById(R.id.profile_button));
        AppHost.await(() -> AppHost.findText(dashboard.getWindow().getDecorView(), TextView.class,
                "Gustav Obnoveny") != null);
        assertNotEquals(old, storedToken());
        assertEquals(200, status("/api/me", storedToken()));
    }

    @Test
    public void refusedRefreshLogsOutAndTheNextSessionRefreshesAgain() throws Exception {
        Activity dashboard = AppHost.signUp(P + "17", "Hugo", "Odhlaseny", "hugo@example.org");
        Backend friend = Backend.register(P + "27", "Kamil", "Pise");
        String thread = friend.post("/api/me/threads", "{\"user_uuids\":[\"" + Backend.login(P + "17").uuid
                + "\"],\"message_body\":\"Ahoj Hugo\"}").getAsJsonObject().getAsJsonObject("data").get("uuid").getAsString();
        long window = LocalServer.setRefreshWindowMillis(0);
        try {
            LocalServer.expireTokens();
            AppHost.click(dashboard.findViewById(R.id.profile_button));
            AppHost.await(() -> onScreen("PhoneSignInActivity"));
            assertNull(storedToken());
        } finally {
            LocalServer.setRefreshWindowMillis(window);
        }
        // Signed in again in the same run of the app; the new session's token expires too.
        AppHost.enterPhoneNumber(P + "17");
        AppHost.await(AppHost::dashboardShown);
        Activity chat = PeopleJobsTest.openChat("Kamil: Ahoj Hugo");
        LocalServer.expireTokens();
        ((EditText) chat.findViewById(R.id.message_input)).append("Po novom prihlaseni");
        ShopJobsTest.later(300);
        AppHost.click(chat.findViewById(R.id.message_send_button));
        Backend reader = Backend.login(P + "27");
        AppHost.await(() -> get(reader, "/api/me/threads/" + thread + "/messages").contains("Po novom prihlaseni"));
    }

    @Test
    public void signOutEndsTheSessionOnTheBackendToo() throws Exception {
        Activity dashboard = AppHost.signUp(P + "08", "Ivan", "Odchadza", "ivan@example.org");
        String token = storedToken();
        AppHost.click(dashboard.findViewById(R.id.profile_button));
        Activity top = AppHost.click(dashboard.findViewById(R.id.signOut));
        // The profile closes the dashboard at once; the app starts its first screen from the
        // Application when the backend has answered, and Android shows it.
        for (long end = System.currentTimeMillis() + 15000; top == null || !onScreen("PhoneSignInActivity"); ) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowActivity.IntentForResult next = top == null
                    ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult() : null;
            top = next == null ? AppHost.settle() : AppHost.start(next.intent, -1);
        }
        assertNull(storedToken());
        assertEquals(401, status("/api/me", token));
    }

    @Test
    public void noNetworkAtStartShowsTheDialogAndSignInFollowsOnReconnect() throws Exception {
        agree();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        setNetwork(cm, null);
        try {
            launch("InitializationActivity");
            AppHost.await(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(AppHost.findText(dialog.getWindow().getDecorView(), TextView.class,
                    dialog.getContext().getString(R.string.no_internet_connection)));
            AppHost.click(((MaterialDialog) dialog).getActionButton(DialogAction.NEGATIVE));
            assertEquals(Settings.ACTION_SETTINGS, AppHost.outside.get(AppHost.outside.size() - 1).getAction());
            setNetwork(cm, online);
            assertScreen("PhoneSignInActivity", AppHost.current());
        } finally {
            setNetwork(cm, online);
        }
    }

    @Test
    public void disabledUserIsRefusedAtSignIn() throws Exception {
        Backend.register(P + "10", "Jan", "Zakazany");
        LocalServer.disableUser(P + "10");
        agree();
        AppHost.enterPhoneNumber(P + "10");
        Activity welcome = AppHost.await(() -> ShadowDialog.getLatestDialog() != null && AppHost.findText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class,
                AppHost.current().getString(R.string.exception_message_generic)) != null);
        assertScreen("WelcomeActivity", welcome);
        assertNull(storedToken());
    }

    // ------------------------------------------------------------------------------- helpers

    private static void assertScreen(String name, Activity screen) {
        assertEquals(name, screen.getClass().getSimpleName());
    }

    private static boolean onScreen(String name) {
        return AppHost.current().getClass().getSimpleName().equals(name);
    }

    /** Starts the app and waits for the screen that it opens after its background work. */
    private static Activity launch(String screen) throws Exception {
        AppHost.launch();
        return AppHost.await(() -> onScreen(screen));
    }

    /** The dashboard, once the user's session has started and it shows its first tab. */
    private static boolean onDashboard() {
        return onScreen("DashboardActivity") && ((AppCompatActivity) AppHost.current()).getSupportFragmentManager()
                .findFragmentById(R.id.container) != null;
    }

    /** A first start through the onboarding pages up to the phone sign-in. */
    private static Activity agree() throws Exception {
        Activity pages = launch("WelcomeBaseActivity");
        AppHost.click(AppHost.find(pages.getWindow().getDecorView(), Button.class));
        return AppHost.await(() -> onScreen("PhoneSignInActivity"));
    }

    private static String storedToken() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("Token", null);
    }

    private static int status(String path, String token) throws IOException {
        Request.Builder request = new Request.Builder().url(System.getProperty("dalnoren.server") + path);
        if (token != null) {
            request.header("Authorization", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.code();
        }
    }

    private static int loginStatus(String phone) {
        try {
            Backend.login(phone);
            return 200;
        } catch (Exception e) {
            return Integer.parseInt(e.getMessage().substring(0, 3));
        }
    }

    /** A finger on the view, as the user's tap: a view that is not clickable does not react. */
    private static void tap(View view) throws Exception {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        AppHost.settle();
    }

    /** The camera and the gallery that the device has installed. */
    private static void hostApps() {
        hostApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "com.android.camera");
        hostApp(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), "com.android.gallery");
    }

    private static void hostApp(Intent intent, String packageName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    private static File picture(File dir, String name) throws IOException {
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String get(Backend who, String path) {
        try {
            return who.get(path).toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Android starts the service that the app asked for. */
    private static void startService(Class<? extends Service> type) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
                return;
            }
        }
        fail("the app did not start " + type.getSimpleName());
    }

    /** The host reports a change of connectivity: the active network (null: offline), then the broadcast. */
    private static void setNetwork(ConnectivityManager cm, NetworkInfo network) throws Exception {
        shadowOf(cm).setActiveNetworkInfo(network);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.settle();
    }

    /**
     * The push token that Google's servers would hand out (out of reach here), written where
     * firebase-iid keeps it, through the library's own token store.
     */
    private static void storeFcmToken(String token) throws Exception {
        FirebaseInstanceId.getInstance();
        String appVersion = Integer.toString(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionCode);
        Class<?>[] fiveStrings = {String.class, String.class, String.class, String.class, String.class};
        for (Field field : FirebaseInstanceId.class.getDeclaredFields()) {
            for (Method put : field.getType().getDeclaredMethods()) {
                if (Modifier.isStatic(field.getModifiers()) && Arrays.equals(put.getParameterTypes(), fiveStrings)) {
                    field.setAccessible(true);
                    put.setAccessible(true);
                    put.invoke(field.get(null), "", FirebaseApp.getInstance().getOptions().getGcmSenderId(), "*",
                            token, appVersion);
                    return;
                }
            }
        }
        fail("firebase-iid keeps its tokens elsewhere");
    }

    /** The device's address book: one contact with a name and a phone number. */
    private static final class Contacts extends ReadOnlyProvider {
        private final String name, phone;

        Contacts(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String path = uri.getPath();
            if (path.equals("/contacts")) {
                MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER});
                c.addRow(new Object[] {1, "lookup1", name, "1"});
                return c;
            }
            if (path.equals("/data/phones")) {
                MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER});
                c.addRow(new Object[] {phone});
                return c;
            }
            return path.equals("/data/emails") ? new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Email.DATA}) : null;
        }
    }
}
