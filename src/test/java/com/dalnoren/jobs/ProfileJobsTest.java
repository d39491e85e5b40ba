package com.dalnoren.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.host.AppHost;
import com.dalnoren.host.Backend;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import me.toptas.fancyshowcase.FancyShowCaseView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Own profile and settings, membership, skills and XP (J52-J63), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * A new user's first start, as AppHost.signUp, but waiting for the sign-in screen that the app
     * opens only once the onboarding use case has finished on its background thread.
     */
    private static Activity signUp(String phone) throws Exception {
        Activity screen = AppHost.launch();
        while (screen.getClass().getSimpleName().equals("WelcomeBaseActivity")) {
            screen = AppHost.click(AppHost.find(screen.getWindow().getDecorView(), Button.class));
        }
        AppHost.await(() -> AppHost.current().getClass().getSimpleName().equals("PhoneSignInActivity"));
        screen = AppHost.enterPhoneNumber(phone);
        screen = AppHost.await(() -> AppHost.current().getClass().getSimpleName().equals("RegistrationActivity"));
        ((EditText) screen.findViewById(R.id.first_name)).setText("Ada");
        ((EditText) screen.findViewById(R.id.last_name)).setText("Lane");
        ((EditText) screen.findViewById(R.id.email)).setText("ada@example.org");
        AppHost.click(screen.findViewById(R.id.next_button));
        return AppHost.await(() -> AppHost.current().getClass().getSimpleName().equals("DashboardActivity"));
    }

    /** A new user signs up and opens the Profile tab of the dashboard. */
    private static Activity profile(String phone) throws Exception {
        Activity dashboard = signUp(phone);
        AppHost.click(dashboard.findViewById(R.id.profile_button));
        return AppHost.await(() -> ((TextView) AppHost.current().findViewById(R.id.name)).getText().length() > 0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The user as the backend stores it, read from a second device of theirs. */
    private static JsonObject me(String phone) {
        try {
            return Backend.login(phone).get("/api/me").getAsJsonObject().getAsJsonObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static MaterialDialog materialDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void j52_profileShowsLevelXpTalentsAndNoMembership() throws Exception {
        Activity screen = profile("+4219130000001");
        assertEquals("Ada Lane", text(screen, R.id.name));
        assertEquals(screen.getString(R.string.profile_lvl, 1), text(screen, R.id.lvl));
        assertEquals(screen.getString(R.string.profile_xp, 0, 50), text(screen, R.id.lvl_progress_text));
        ListItem skills = screen.findViewById(R.id.skill_tree);
        assertEquals("0", ((TextView) skills.findViewById(R.id.icon_text)).getText().toString());
        assertEquals("", ((ListItem) screen.findViewById(R.id.licence)).getDescription());
    }

    @Test
    public void j55_notificationSwitchesAreStored() throws Exception {
        Activity screen = profile("+4219130000002");
        AppHost.click(((ListItem) screen.findViewById(R.id.partychat_notifications)).findViewById(R.id.toggle));
        AppHost.await(() -> !me("+4219130000002").get("notify_partychats").getAsBoolean());
        AppHost.click(((ListItem) screen.findViewById(R.id.notifications)).findViewById(R.id.toggle));
        AppHost.await(() -> !me("+4219130000002").get("notify").getAsBoolean());
        JsonObject me = me("+4219130000002");
        assertTrue(me.get("notify_helpfinders").getAsBoolean());
    }

    @Test
    public void j56_nativeLanguageIsStoredAndShown() throws Exception {
        Activity screen = profile("+4219130000003");
        AppHost.click(screen.findViewById(R.id.native_language));
        MaterialDialog dialog = materialDialog();
        ((ListView) dialog.getCustomView().findViewById(R.id.prices)).setItemChecked(1, true);
        AppHost.click(dialog.getActionButton(DialogAction.POSITIVE));
        AppHost.await(() -> !me("+4219130000003").get("native_lang").isJsonNull());
        assertEquals("de", me("+4219130000003").get("native_lang").getAsString());
        assertEquals("German", ((ListItem) screen.findViewById(R.id.native_language)).getDescription());
    }

    /** Taps every tutorial showcase away, as the user does, until none is left on the screen. */
    private static void dismissShowcases(Activity screen) throws Exception {
        FancyShowCaseView showcase;
        while ((showcase = AppHost.find(screen.getWindow().getDecorView(), FancyShowCaseView.class)) != null) {
            AppHost.click(showcase);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.settle();
        }
    }

    private static boolean showcaseShown(Activity screen, int text) {
        return AppHost.findText(screen.getWindow().getDecorView(), TextView.class, screen.getString(text)) != null;
    }

    @Test
    public void j57_resetShowcasesShowsThemAgain() throws Exception {
        Activity screen = profile("+4219130000004");
        assertTrue(showcaseShown(screen, R.string.showcase_xp));
        dismissShowcases(screen);
        AppHost.click(screen.findViewById(R.id.chats_button));
        dismissShowcases(screen);
        AppHost.click(screen.findViewById(R.id.profile_button));
        assertFalse(showcaseShown(screen, R.string.showcase_xp));
        AppHost.click(screen.findViewById(R.id.reset_showcase));
        AppHost.click(materialDialog().getActionButton(DialogAction.POSITIVE));
        AppHost.click(screen.findViewById(R.id.chats_button));
        dismissShowcases(screen);
        AppHost.click(screen.findViewById(R.id.profile_button));
        assertTrue(showcaseShown(screen, R.string.showcase_xp));
    }

    @Test
    public void j58_promoCodeIsRefused() throws Exception {
        Activity screen = profile("+4219130000005");
        Activity promo = AppHost.click(screen.findViewById(R.id.promo));
        TextView code = promo.findViewById(R.id.promo_code);
        code.setText("ABC");
        assertFalse(promo.findViewById(R.id.confirm).isEnabled());
        code.setText("SPRING2024");
        AppHost.click(promo.findViewById(R.id.confirm));
        AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(promo.getString(R.string.promocode_cannot_be_applied),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        assertEquals("SPRING2024", code.getText().toString());
    }
}
