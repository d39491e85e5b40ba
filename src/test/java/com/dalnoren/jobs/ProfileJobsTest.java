package com.dalnoren.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dalnoren.host.AppHost;
import com.dalnoren.host.Backend;
import com.dalnoren.localserver.LocalServer;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.licence.ui.LicenceDialogActivity;
import com.dalnoren.presentation.shared.component.ListItem;
import com.dalnoren.presentation.shared.dialogs.NewLevelDialogActivity;
import com.dalnoren.presentation.shared.dialogs.XpAddedDialogActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

import me.toptas.fancyshowcase.FancyShowCaseView;

import static com.dalnoren.jobs.EmojiJobsTest.dialog;
import static com.dalnoren.jobs.EmojiJobsTest.input;
import static com.dalnoren.jobs.EmojiJobsTest.ok;
import static com.dalnoren.jobs.EmojiJobsTest.text;
import static com.dalnoren.jobs.EmojiJobsTest.unlocked;
import static com.dalnoren.jobs.PeopleJobsTest.galleryAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Own profile and settings, membership, skills and XP, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * The user's other phone: registered on the backend with a thread to a friend (10 XP); each
     * message sent there earns 5 XP more, which the backend announces on the socket.
     */
    private static final class OtherPhone {
        final String phone;
        final Backend me;
        final String messages;

        OtherPhone(String phone, String friendPhone) throws Exception {
            this.phone = phone;
            me = Backend.register(phone, "Ada", "Lane");
            Backend friend = Backend.register(friendPhone, "Bo", "Reed");
            messages = "/api/me/threads/" + me.post("/api/me/threads", "{\"user_uuids\":[\"" + friend.uuid + "\"]}")
                    .getAsJsonObject().getAsJsonObject("data").get("uuid").getAsString() + "/messages";
        }

        OtherPhone send(int count) throws Exception {
            for (int i = 0; i < count; i++) {
                me.post(messages, "{\"body\":\"hello " + i + "\"}");
            }
            return this;
        }
    }

    /**
     * A user who earned that much XP on their other phone starts the app and signs in; returns the
     * dashboard once the app listens on the user's socket channel.
     */
    private static Activity dashboard(OtherPhone phone) throws Exception {
        AppHost.signIn(phone.phone);
        return AppHost.await(() -> LocalServer.listening(phone.me.uuid));
    }

    /** A new user signs up and opens the Profile tab of the dashboard. */
    private static Activity profile(String phone) throws Exception {
        Activity dashboard = AppHost.signUp(phone, "Ada", "Lane", "ada@example.org");
        AppHost.click(dashboard.findViewById(R.id.profile_button));
        return AppHost.await(() -> ((TextView) AppHost.current().findViewById(R.id.name)).getText().length() > 0);
    }

    /** The user as the backend stores it, read from a second device of theirs. */
    private static JsonObject me(String phone) {
        try {
            return Backend.login(phone).get("/api/me").getAsJsonObject().getAsJsonObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void profileShowsLevelXpTalentsAndNoMembership() throws Exception {
        Activity screen = profile("+4219130000001");
        assertEquals("Ada Lane", text(screen, R.id.name));
        assertEquals(screen.getString(R.string.profile_lvl, 1), text(screen, R.id.lvl));
        assertEquals(screen.getString(R.string.profile_xp, 0, 50), text(screen, R.id.lvl_progress_text));
        ListItem skills = screen.findViewById(R.id.skill_tree);
        assertEquals("0", ((TextView) skills.findViewById(R.id.icon_text)).getText().toString());
        assertEquals("", ((ListItem) screen.findViewById(R.id.licence)).getDescription());
    }

    /** Types into the input dialog that the click opened and confirms it. */
    private static void enter(View field, String value) throws Exception {
        AppHost.click(field);
        input(value);
    }

    @Test
    public void editedProfileFieldsAreStoredAndShown() throws Exception {
        Activity screen = profile("+4219130000006");
        Activity edit = AppHost.click(screen.findViewById(R.id.profile_edit));
        assertFalse(edit.findViewById(R.id.save).isEnabled());
        enter(edit.findViewById(R.id.name), "Ada Maria Lane");
        enter(edit.findViewById(R.id.nick), "Ace");
        enter(edit.findViewById(R.id.bio), "Climbs hills");
        AppHost.click(edit.findViewById(R.id.gender));
        MaterialDialog gender = dialog();
        ((ListView) gender.getCustomView().findViewById(R.id.prices)).setItemChecked(1, true);
        AppHost.click(gender.getActionButton(DialogAction.POSITIVE));
        AppHost.click(edit.findViewById(R.id.save));
        AppHost.await(() -> AppHost.current() == screen);
        assertEquals("Ada Maria Lane", text(screen, R.id.name));
        assertEquals("\"Ace\"", text(screen, R.id.nick));
        JsonObject me = me("+4219130000006");
        assertEquals("Ada Maria", me.get("first_name").getAsString());
        assertEquals("Lane", me.get("last_name").getAsString());
        assertEquals("Ace", me.get("nickname").getAsString());
        assertEquals("Climbs hills", me.get("bio").getAsString());
        assertEquals("female", me.get("gender").getAsString());
    }

    @Test
    public void photoFromTheGalleryBecomesTheAvatar() throws Exception {
        Activity screen = profile("+4219130000007");
        Activity edit = AppHost.click(screen.findViewById(R.id.profile_edit));
        galleryAnswers(edit, "hill.png");
        AppHost.click(edit.findViewById(R.id.set_avatar_button));
        AppHost.await(() -> edit.findViewById(R.id.save).isEnabled());
        AppHost.click(edit.findViewById(R.id.save));
        AppHost.await(() -> AppHost.current() == screen);
        assertTrue(me("+4219130000007").getAsJsonObject("avatar").get("normal").getAsString().contains("/media/"));
    }

    @Test
    public void notificationSwitchesAreStored() throws Exception {
        Activity screen = profile("+4219130000002");
        AppHost.click(((ListItem) screen.findViewById(R.id.partychat_notifications)).findViewById(R.id.toggle));
        AppHost.await(() -> !me("+4219130000002").get("notify_partychats").getAsBoolean());
        AppHost.click(((ListItem) screen.findViewById(R.id.notifications)).findViewById(R.id.toggle));
        AppHost.await(() -> !me("+4219130000002").get("notify").getAsBoolean());
        JsonObject me = me("+4219130000002");
        assertTrue(me.get("notify_helpfinders").getAsBoolean());
    }

    @Test
    public void nativeLanguageIsStoredAndShown() throws Exception {
        Activity screen = profile("+4219130000003");
        AppHost.click(screen.findViewById(R.id.native_language));
        MaterialDialog dialog = dialog();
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
    public void resetShowcasesShowsThemAgain() throws Exception {
        Activity screen = profile("+4219130000004");
        assertTrue(showcaseShown(screen, R.string.showcase_xp));
        dismissShowcases(screen);
        AppHost.click(screen.findViewById(R.id.chats_button));
        dismissShowcases(screen);
        AppHost.click(screen.findViewById(R.id.profile_button));
        assertFalse(showcaseShown(screen, R.string.showcase_xp));
        AppHost.click(screen.findViewById(R.id.reset_showcase));
        ok();
        AppHost.click(screen.findViewById(R.id.chats_button));
        dismissShowcases(screen);
        AppHost.click(screen.findViewById(R.id.profile_button));
        assertTrue(showcaseShown(screen, R.string.showcase_xp));
    }

    @Test
    public void promoCodeIsRefused() throws Exception {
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
    /** Picks the row with that text in the list dialog that the click opened and confirms it. */
    private static void choose(View field, String value) throws Exception {
        AppHost.click(field);
        MaterialDialog dialog = dialog();
        ListView list = dialog.getCustomView().findViewById(R.id.prices);
        for (int i = 0; i < list.getCount(); i++) {
            if (value.equals(list.getItemAtPosition(i))) {
                list.setItemChecked(i, true);
            }
        }
        AppHost.click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    /** Opens the payment info form from the profile and fills all of it but the bank details. */
    private static Activity paymentInfo(Activity profile) throws Exception {
        Activity form = AppHost.click(profile.findViewById(R.id.payment));
        choose(form.findViewById(R.id.liGender), form.getString(R.string.female));
        choose(form.findViewById(R.id.liNationality), "Slovakia");
        AppHost.click(form.findViewById(R.id.liDateOfBirth));
        MaterialDialog date = dialog();
        ((DatePicker) date.getCustomView().findViewById(R.id.date_picker)).updateDate(1990, 4, 4);
        AppHost.click(date.getActionButton(DialogAction.POSITIVE));
        enter(form.findViewById(R.id.liCountry), "Slovakia");
        enter(form.findViewById(R.id.liCity), "Bratislava");
        enter(form.findViewById(R.id.liPostalCode), "81101");
        enter(form.findViewById(R.id.liStreet), "Hlavna");
        return form;
    }

    private static JsonObject storedPaymentInfo(String phone) throws Exception {
        return Backend.login(phone).get("/api/me/payment-info").getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void paymentInfoIsStoredAndShownAgain() throws Exception {
        Activity screen = profile("+4219130000008");
        Activity form = paymentInfo(screen);
        assertEquals("Ada Lane", ((ListItem) form.findViewById(R.id.liAccountOwner)).getDescription());
        enter(form.findViewById(R.id.liIban), "SK3112000000198742637541");
        assertEquals("Slovakia", ((ListItem) form.findViewById(R.id.liBankCountryCode)).getDescription());
        shadowOf(form).clickMenuItem(R.id.action_save);
        AppHost.await(() -> AppHost.current() == screen);
        JsonObject stored = storedPaymentInfo("+4219130000008");
        assertEquals("FEMALE", stored.get("gender").getAsString());
        assertEquals("SK", stored.get("nationality").getAsString());
        assertEquals("1990-05-04", stored.get("dob").getAsString());
        assertEquals("Bratislava", stored.getAsJsonObject("address").get("city").getAsString());
        assertEquals("SK", stored.getAsJsonObject("bank").get("country_code").getAsString());
        assertEquals("SK3112000000198742637541", stored.getAsJsonObject("bank").get("iban").getAsString());
        assertTrue(stored.getAsJsonObject("bank").get("bic").isJsonNull());

        Activity again = AppHost.click(screen.findViewById(R.id.payment));
        AppHost.await(() -> ((ListItem) again.findViewById(R.id.liCity)).getDescription().equals("Bratislava"));
        assertEquals("Slovakia", ((ListItem) again.findViewById(R.id.liNationality)).getDescription());
        assertEquals("SK3112000000198742637541", ((ListItem) again.findViewById(R.id.liIban)).getDescription());
    }

    @Test
    public void paymentInfoChecksIbanBicAndRequiredFields() throws Exception {
        Activity screen = profile("+4219130000009");
        Activity form = AppHost.click(screen.findViewById(R.id.payment));
        AppHost.click(form.findViewById(R.id.liIban));
        MaterialDialog iban = dialog();
        iban.getInputEditText().setText("SK3112000000198742637542");
        assertFalse(iban.getActionButton(DialogAction.POSITIVE).isEnabled());
        iban.getInputEditText().setText("SK3112000000198742637541");
        assertTrue(iban.getActionButton(DialogAction.POSITIVE).isEnabled());
        AppHost.click(iban.getActionButton(DialogAction.POSITIVE));
        AppHost.click(form.findViewById(R.id.rbAccountNumber));
        AppHost.click(form.findViewById(R.id.liBic));
        MaterialDialog bic = dialog();
        bic.getInputEditText().setText("TATRSKB");
        assertFalse(bic.getActionButton(DialogAction.POSITIVE).isEnabled());
        bic.getInputEditText().setText("TATRSKBX");
        assertTrue(bic.getActionButton(DialogAction.POSITIVE).isEnabled());
        bic.dismiss();
        AppHost.click(form.findViewById(R.id.rbIban));

        // Only the names and the IBAN are filled in: saving marks the empty required fields.
        shadowOf(form).clickMenuItem(R.id.action_save);
        AppHost.settle();
        int red = ContextCompat.getColor(form, R.color.warning_red);
        assertEquals(red, ((TextView) form.findViewById(R.id.liCity).findViewById(R.id.name)).getCurrentTextColor());
        assertNotEquals(red, ((TextView) form.findViewById(R.id.liFirstName).findViewById(R.id.name)).getCurrentTextColor());
        assertSame(form, AppHost.current());
        try {
            storedPaymentInfo("+4219130000009");
            fail("nothing is stored");
        } catch (IOException e) {
            assertTrue(e.getMessage().startsWith("404"));
        }
    }

    @Test
    public void membershipPurchaseIsRefusedAndNotGranted() throws Exception {
        Activity screen = profile("+4219130000010");
        Activity licence = AppHost.click(screen.findViewById(R.id.licence));
        AppHost.click(licence.findViewById(R.id.button_classic));
        assertEquals(licence.getString(R.string.payment_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidPurchaseSetUpByTheTestIsStillRefusedByTheVerifier() throws Exception {
        Activity screen = profile("+4219130000011");
        Activity licence = AppHost.click(screen.findViewById(R.id.licence));
        BillingClient.Store refusing = BillingClient.store;
        String[] sku = new String[1];
        BillingClient.store = params -> {
            sku[0] = params.getSku();
            try {
                return new BillingClient.Answer(BillingClient.BillingResponse.OK, Collections.singletonList(new Purchase(
                        "{\"productId\":\"" + params.getSku() + "\",\"purchaseToken\":\"paid-by-test\"}", "")));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        };
        try {
            AppHost.click(licence.findViewById(R.id.button_premium));
            AppHost.await(() -> licence.getString(R.string.payment_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            BillingClient.store = refusing;
        }
        assertEquals("skg_licence_premium_001", sku[0]);
        assertFalse(licence.isFinishing());
        AppHost.back();
        AppHost.click(screen.findViewById(R.id.licence));
        assertEquals("Premium",
                ((TextView) AppHost.current().findViewById(R.id.button_premium)).getText().toString());
    }

    @Test
    public void xpFromTheUsersActionsAndTheLevelUp() throws Exception {
        OtherPhone phone = new OtherPhone("+4219130000012", "+4219130001012").send(6);
        Activity dashboard = dashboard(phone);
        phone.send(1);
        Activity xp = AppHost.await(() -> AppHost.current() instanceof XpAddedDialogActivity);
        assertEquals(xp.getString(R.string.congratulations_xp, 5), text(xp, R.id.tvCongratulations));
        assertEquals("1", text(xp, R.id.tvLevel));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(xp.getString(R.string.profile_xp, 45, 50), text(xp, R.id.tvXp));
        AppHost.click(xp.findViewById(R.id.okBtn));
        phone.send(1);
        Activity level = AppHost.await(() -> AppHost.current() instanceof NewLevelDialogActivity);
        assertEquals("2", text(level, R.id.level));
        AppHost.click(level.findViewById(R.id.go_btn));
        AppHost.click(dashboard.findViewById(R.id.profile_button));
        AppHost.await(() -> text(dashboard, R.id.lvl).equals(dashboard.getString(R.string.profile_lvl, 2)));
        assertEquals("1", ((TextView) dashboard.findViewById(R.id.skill_tree).findViewById(R.id.icon_text)).getText().toString());
    }

    @Test
    public void levelThreeWithoutMembershipOpensTheLicencePaywall() throws Exception {
        OtherPhone phone = new OtherPhone("+4219130000013", "+4219130001013").send(27);
        dashboard(phone);
        phone.send(1);
        Activity licence = AppHost.await(() -> AppHost.current() instanceof LicenceDialogActivity);
        assertEquals(licence.getString(R.string.you_have_reached_third_level), text(licence, R.id.thanks));
    }

    /** The new-thread screen's party chat button, which needs the Com.PartyChat skill. */
    private static Activity partyChat(Activity dashboard) throws Exception {
        shadowOf(dashboard).clickMenuItem(R.id.action_add);
        AppHost.await(() -> AppHost.current().findViewById(R.id.party_chat) != null);
        AppHost.click(AppHost.current().findViewById(R.id.party_chat));
        AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog prompt = dialog();
        assertEquals(dashboard.getString(R.string.dont_have_skill), prompt.getTitleView().getText().toString());
        return AppHost.click(prompt.getActionButton(DialogAction.POSITIVE));
    }

    @Test
    public void lockedSkillWithoutTalentPointsOpensTheLicenceOffer() throws Exception {
        Activity licence = partyChat(AppHost.signUp("+4219130000014", "Ada", "Lane", "ada@example.org"));
        assertTrue(licence instanceof LicenceDialogActivity);
        assertEquals(View.VISIBLE, licence.findViewById(R.id.go_to_skill_tree).getVisibility());
        assertEquals(licence.getString(R.string.learn_how_to_use, licence.getString(R.string.party_chat)),
                text(licence, R.id.learn));
    }

    private static void tapNode(Activity tree, String name) throws Exception {
        AppHost.click((View) AppHost.findText(tree.getWindow().getDecorView(), TextView.class, name).getParent());
    }

    @Test
    public void unlockASkillWithTheTalentPointThenResetTalents() throws Exception {
        Activity dashboard = dashboard(new OtherPhone("+4219130000016", "+4219130001016").send(8));
        AppHost.click(dashboard.findViewById(R.id.profile_button));
        Activity tree = AppHost.click(dashboard.findViewById(R.id.skill_tree));
        AppHost.await(() -> AppHost.findText(tree.getWindow().getDecorView(), TextView.class, "Communication") != null);
        assertEquals(tree.getString(R.string.level_label, 2), text(tree, R.id.level));
        assertEquals(tree.getString(R.string.talents_left, 1), text(tree, R.id.talents_left));
        tapNode(tree, "Communication");
        tapNode(tree, "Translator");
        AppHost.await(() -> text(tree, R.id.talents_left).equals(tree.getString(R.string.talents_left, 0)));
        assertTrue(unlocked(Backend.login("+4219130000016"), "Com.Translator"));

        tapNode(tree, "TimeMsg");
        AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("You have no talent points left.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        shadowOf(tree).clickMenuItem(R.id.action_reset);
        AppHost.await(() -> text(tree, R.id.talents_left).equals(tree.getString(R.string.talents_left, 1)));
        assertEquals(1, me("+4219130000016").get("remaining_talent_points").getAsInt());
    }
}
