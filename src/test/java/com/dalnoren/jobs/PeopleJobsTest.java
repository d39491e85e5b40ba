package com.dalnoren.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.host.AppHost;
import com.dalnoren.host.Backend;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;
import com.dalnoren.presentation.thread.ui.ThreadActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import static com.dalnoren.jobs.EmojiJobsTest.on;
import static com.dalnoren.jobs.EmojiJobsTest.text;
import static com.dalnoren.jobs.EmojiJobsTest.unlocked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Conversation details and people, from the app's start, on the local backend. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

    @Test
    public void conversationDetailsShowTheChatAndMuteIt() throws Exception {
        AppHost.signUp("+4219120000001", "Ada", "Novak", "ada@example.org");
        Backend ada = Backend.login("+4219120000001");
        Backend bob = Backend.register("+4219120000002", "Bob", "Kral");
        String thread = uuid(bob.post("/api/me/threads", "{\"user_uuids\":[\"" + ada.uuid + "\"],\"body\":\"hello\"}"));

        Activity details = details("Bob");
        assertEquals("Bob", text(details, R.id.name));
        assertEquals(View.GONE, details.findViewById(R.id.users_recycler_layout).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.convert).getVisibility());
        assertEquals("Block user", text(details.findViewById(R.id.block), R.id.name));
        Switch notifications = details.findViewById(R.id.mute).findViewById(R.id.toggle);
        assertTrue(notifications.isChecked());

        AppHost.click(notifications);
        AppHost.await(() -> muted(ada, thread));
        assertFalse(notifications.isChecked());
    }

    @Test
    public void blockingKeepsTheirMessagesAwayUntilUnblocked() throws Exception {
        AppHost.signUp("+4219120000011", "Ada", "Novak", "ada@example.org");
        Backend ada = Backend.login("+4219120000011");
        Backend bob = Backend.register("+4219120000012", "Bob", "Kral");
        String thread = uuid(bob.post("/api/me/threads", "{\"user_uuids\":[\"" + ada.uuid + "\"],\"body\":\"hello\"}"));

        Activity chat = openChat("Bob");
        Activity details = AppHost.click(chat.findViewById(R.id.toolbar_title));
        toggleBlock(details, "Unblock user");
        assertTrue(ada.get("/api/me/blocked-users").toString().contains(bob.uuid));
        bob.post("/api/me/threads/" + thread + "/messages", "{\"body\":\"are you there?\"}");
        toggleBlock(details, "Block user");
        assertFalse(ada.get("/api/me/blocked-users").toString().contains(bob.uuid));
        assertEquals(chat, AppHost.click(details.findViewById(R.id.back_button)));
        bob.post("/api/me/threads/" + thread + "/messages", "{\"body\":\"back again\"}");

        AppHost.await(() -> AppHost.findText(root(), TextView.class, "back again") != null);
        assertNull(AppHost.findText(root(), TextView.class, "are you there?"));
        assertFalse(ada.get("/api/me/threads/" + thread + "/messages").toString().contains("are you there?"));
    }

    @Test
    public void myContactsListsTheFriendsWhoUseTheApp() throws Exception {
        AppHost.signUp("+4219120000021", "Ada", "Novak", "ada@example.org");
        Backend ada = Backend.login("+4219120000021");
        Backend.register("+4219120000022", "Bob", "Kral");
        // Her address book, as her phone uploads it.
        ada.post("/api/me/contacts", "{\"contacts\":[{\"phone_number\":\"+4219120000022\"}]}");

        Activity contacts = profileItem(R.id.contacts);
        assertEquals("Contacts", title(contacts));
        AppHost.await(() -> AppHost.findText(root(), TextView.class, "Bob Kral") != null);
    }

    @Test
    public void blockedUsersListsThemAndUnblockingOnTheProfileTakesThemOff() throws Exception {
        AppHost.signUp("+4219120000031", "Ada", "Novak", "ada@example.org");
        Backend ada = Backend.login("+4219120000031");
        Backend bob = Backend.register("+4219120000032", "Bob", "Kral");
        ada.post("/api/me/blocked-users/" + bob.uuid + "/block", "{}");

        Activity blocked = profileItem(R.id.blocked_users);
        assertEquals("Blocked users", title(blocked));
        Activity profile = tap("Bob Kral");
        ListItem block = profile.findViewById(R.id.block);
        AppHost.await(() -> "Unblock user".equals(block.getName()));
        AppHost.click(block);
        AppHost.await(() -> "Block user".equals(block.getName()));
        assertEquals(blocked, AppHost.back());
        assertNull(AppHost.findText(root(), TextView.class, "Bob Kral"));
        assertEquals("[]", ada.get("/api/me/blocked-users").getAsJsonObject().get("data").toString());
    }

    @Test
    public void rankingListsPeopleByTheirXpAndOpensTheirProfile() throws Exception {
        Backend boris = Backend.register("+4219120000041", "Boris", "Vysoky");
        Backend cyril = Backend.register("+4219120000042", "Cyril", "Mak");
        String thread = uuid(boris.post("/api/me/threads", "{\"user_uuids\":[\"" + cyril.uuid + "\"],\"body\":\"hi\"}"));
        for (int i = 0; i < 4; i++) {
            boris.post("/api/me/threads/" + thread + "/messages", "{\"body\":\"news " + i + "\"}");
        }
        Activity dashboard = AppHost.signUp("+4219120000043", "Ada", "Novak", "ada@example.org");
        Backend ada = Backend.login("+4219120000043");
        int rank = ada.get("/api/me").getAsJsonObject().getAsJsonObject("data").getAsJsonObject("level").get("rank").getAsInt();
        String board = ada.get("/api/users/leaderboard").toString();
        int place = board.substring(0, board.indexOf(boris.uuid)).split("\"uuid\"").length - 1;

        Activity ranking = AppHost.click(dashboard.findViewById(R.id.action_ranking_list));
        assertTrue(text(ranking, R.id.tvPosition).matches("You are " + rank + "(st|nd|rd|th)"));
        RecyclerView list = ranking.findViewById(R.id.rvList);
        AppHost.await(() -> list.getChildCount() > 0);
        list.scrollToPosition(place - 1);
        AppHost.settle();
        View row = AppHost.findText(list, TextView.class, "Boris Vysoky");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        assertEquals(place + ".", text(row, R.id.tvPosition));
        int xp = boris.get("/api/me").getAsJsonObject().getAsJsonObject("data").getAsJsonObject("level").get("current_xp").getAsInt();
        assertEquals(xp + " XP", text(row, R.id.tvXp));
        assertEquals("Boris Vysoky", text(AppHost.click(row), R.id.name));
    }

    @Test
    public void aMembersProfileStartsAChatWithThem() throws Exception {
        AppHost.signUp("+4219120000051", "Ada", "Novak", "ada@example.org");
        Backend ada = Backend.login("+4219120000051");
        Backend bob = Backend.register("+4219120000052", "Bob", "Kral");
        Backend cyril = Backend.register("+4219120000053", "Cyril", "Mak");
        group(bob, "Trip", ada, cyril);

        Activity details = details("Trip");
        assertEquals(View.VISIBLE, details.findViewById(R.id.users_recycler_layout).getVisibility());
        Activity profile = tap("Cyril Mak");
        assertEquals("Cyril Mak", text(profile, R.id.name));
        AppHost.click(profile.findViewById(R.id.send_message));
        ((EditText) profile.findViewById(R.id.message_input)).setText("hi Cyril");
        AppHost.click(profile.findViewById(R.id.message_send_button));
        Activity chat = awaitScreen("ThreadActivity");
        assertEquals("Cyril", text(chat, R.id.toolbar_title));
        JsonObject newest = cyril.get("/api/me/threads").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(2, newest.getAsJsonObject("users").getAsJsonArray("data").size());
        assertTrue(newest.getAsJsonObject("messages").toString().contains("hi Cyril"));
    }

    @Test
    public void addingPeopleFromTheDetailsPutsThemInTheChat() throws Exception {
        AppHost.signUp("+4219120000061", "Ada", "Novak", "ada@example.org");
        Backend ada = Backend.login("+4219120000061");
        Backend bob = Backend.register("+4219120000062", "Bob", "Kral");
        Backend cyril = Backend.register("+4219120000063", "Cyril", "Mak");
        Backend dana = Backend.register("+4219120000064", "Dana", "Lukova");
        String trip = group(bob, "Trip", ada, cyril);

        details("Trip");
        Activity add = tap("Add people");
        assertFalse(add.findViewById(R.id.add_people).isEnabled());
        type(add.findViewById(R.id.search), "Dana");
        // The user waits for the search, which starts after a pause in typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        tap("Dana Lukova");
        assertTrue(add.findViewById(R.id.add_people).isEnabled());
        AppHost.click(add.findViewById(R.id.add_people));
        Activity chat = awaitScreen("ThreadActivity");
        assertEquals("Trip", text(chat, R.id.toolbar_title));
        assertTrue(dana.get("/api/me/threads/" + trip).toString().contains(dana.uuid));
    }

    @Test
    public void removingAMemberWhoLeftShowsTheErrorAndAnotherCanStillBeRemoved() throws Exception {
        AppHost.signUp("+4219120000071", "Ada", "Novak", "ada@example.org");
        Backend ada = Backend.login("+4219120000071");
        Backend bob = Backend.register("+4219120000072", "Bob", "Kral");
        Backend cyril = Backend.register("+4219120000073", "Cyril", "Mak");
        String trip = group(bob, "Trip", ada, cyril);

        ThreadActivity chat = (ThreadActivity) openChat("Trip");
        Activity details = AppHost.click(chat.findViewById(R.id.toolbar_title));
        // Bob leaves while the details are open; the chat below takes the socket's event.
        bob.post("/api/me/threads/" + trip + "/leave", "{}");
        AppHost.await(() -> chat.getThread().getUsersInThread().stream().noneMatch(u -> u.getUuid().equals(bob.uuid)));
        // Removing him fails: the app shows its error and his row comes back.
        Dialog before = ShadowDialog.getLatestDialog();
        AppHost.click(memberRow("Bob Kral").findViewById(R.id.delete));
        AppHost.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && AppHost.findText(root(), TextView.class, "Bob Kral") != null);
        assertEquals(details, AppHost.current());
        ShadowDialog.getLatestDialog().dismiss();

        AppHost.click(memberRow("Cyril Mak").findViewById(R.id.delete));
        assertNull(AppHost.findText(root(), TextView.class, "Cyril Mak"));
        AppHost.await(() -> !members(ada, trip).contains(cyril.uuid));
    }

    @Test
    public void leavingAGroupTakesMeBackToTheDashboardWithoutIt() throws Exception {
        AppHost.signUp("+4219120000081", "Ada", "Novak", "ada@example.org");
        Backend ada = Backend.login("+4219120000081");
        Backend bob = Backend.register("+4219120000082", "Bob", "Kral");
        Backend cyril = Backend.register("+4219120000083", "Cyril", "Mak");
        String trip = group(bob, "Trip", ada, cyril);

        Activity details = details("Trip");
        ListItem leave = details.findViewById(R.id.block);
        assertEquals("Leave group", leave.getName());
        AppHost.click(leave);
        AppHost.await(() -> AppHost.current().getClass().getSimpleName().equals("DashboardActivity"));
        assertFalse(members(bob, trip).contains(ada.uuid));
        AppHost.await(() -> AppHost.findText(root(), TextView.class, "Trip") == null);
    }

    @Test
    public void beingRemovedFromAGroupClosesItsOpenChat() throws Exception {
        AppHost.signUp("+4219120000141", "Ada", "Novak", "ada@example.org");
        Backend ada = Backend.login("+4219120000141");
        Backend bob = Backend.register("+4219120000142", "Bob", "Kral");
        String trip = group(bob, "Trip", ada);

        Activity chat = openChat("Trip");
        bob.post("/api/me/threads/" + trip + "/kick/" + ada.uuid, "");
        AppHost.await(chat::isFinishing);
    }

    @Test
    public void renamingAGroupAndGivingItAPhotoFromTheGallery() throws Exception {
        AppHost.signUp("+4219120000091", "Ada", "Novak", "ada@example.org");
        Backend ada = Backend.login("+4219120000091");
        Backend bob = Backend.register("+4219120000092", "Bob", "Kral");
        Backend cyril = Backend.register("+4219120000093", "Cyril", "Mak");
        String trip = group(bob, "Trip", ada, cyril);

        Activity details = details("Trip");
        Activity edit = AppHost.click(details.findViewById(R.id.profile_edit));
        AppHost.click(edit.findViewById(R.id.liThreadName));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        type(dialog.getInputEditText(), "Ski trip");
        AppHost.click(dialog.getActionButton(DialogAction.POSITIVE));

        galleryAnswers(edit, "mountains.png");
        AppHost.click(edit.findViewById(R.id.btSetAvatar));
        // The app shows its progress while it prepares the photo.
        AppHost.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        AppHost.click(edit.findViewById(R.id.action_save));
        AppHost.await(() -> AppHost.current() == details);
        assertEquals("Ski trip", text(details, R.id.name));
        JsonObject saved = ada.get("/api/me/threads/" + trip).getAsJsonObject().getAsJsonObject("data");
        assertEquals("Ski trip", saved.get("name").getAsString());
        assertTrue(saved.getAsJsonObject("avatar").get("source").isJsonPrimitive());
    }

    @Test
    public void aGroupKeepsItsNameWhenTheNewOneIsEmptyOrBlank() throws Exception {
        AppHost.signUp("+4219120000101", "Ada", "Novak", "ada@example.org");
        Backend ada = Backend.login("+4219120000101");
        Backend bob = Backend.register("+4219120000102", "Bob", "Kral");
        Backend cyril = Backend.register("+4219120000103", "Cyril", "Mak");
        group(bob, "Trip", ada, cyril);

        Activity edit = AppHost.click(details("Trip").findViewById(R.id.profile_edit));
        AppHost.click(edit.findViewById(R.id.liThreadName));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        type(dialog.getInputEditText(), "");
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        type(dialog.getInputEditText(), "   ");
        AppHost.click(dialog.getActionButton(DialogAction.POSITIVE));
        assertEquals("Trip", ((ListItem) edit.findViewById(R.id.liThreadName)).getName());
        assertFalse(edit.findViewById(R.id.action_save).isEnabled());
    }

    @Test
    public void translationLanguagesOpenOnlyOnceTheTranslatorSkillIsUnlockedWithEarnedTalent() throws Exception {
        AppHost.signUp("+4219120000111", "Ada", "Novak", "ada@example.org");
        Backend ada = Backend.login("+4219120000111");
        Backend bob = Backend.register("+4219120000112", "Bob", "Kral");
        String thread = uuid(bob.post("/api/me/threads", "{\"user_uuids\":[\"" + ada.uuid + "\"],\"body\":\"hello\"}"));

        Activity chat = openChat("Bob");

        // Ten messages bring her to level 2 and one talent point, which she spends on the skill.
        for (int i = 0; i < 10; i++) {
            type(chat.findViewById(R.id.message_input), "line " + i);
            AppHost.click(chat.findViewById(R.id.message_send_button));
            AppHost.await(() -> AppHost.current() != chat);
            AppHost.back();
        }
        // Locked: the prompt leads to the skill tree.
        Activity details = AppHost.click(chat.findViewById(R.id.toolbar_title));
        MaterialDialog locked = translatorAnswer(details);
        assertEquals(details.getString(R.string.dont_have_skill), locked.getTitleView().getText().toString());
        AppHost.click(locked.getActionButton(DialogAction.POSITIVE));
        tap("Translator");
        AppHost.await(() -> unlocked(ada, "Com.Translator"));
        AppHost.awaitJobThreads();
        AppHost.back();

        MaterialDialog languages = translatorAnswer(details);
        ((Switch) languages.getCustomView().findViewById(R.id.toggle)).setChecked(true);
        ListView list = languages.getCustomView().findViewById(R.id.languages);
        list.performItemClick(list.getChildAt(1), 1, 1);
        AppHost.click(languages.getActionButton(DialogAction.POSITIVE));
        AppHost.await(() -> "de".equals(incomingLanguage(ada, thread)));
        assertEquals("German", ((ListItem) details.findViewById(R.id.translator)).getDescription());
    }

    @Test
    public void convertingMyPartyChatMakesItAGroup() throws Exception {
        Backend ada = partyChatOfMine("+4219120000131", "Picnic");
        Activity chat = chatScreen();
        Activity details = AppHost.click(chat.findViewById(R.id.toolbar_title));
        AppHost.click(details.findViewById(R.id.convert));
        AppHost.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        AppHost.await(() -> AppHost.current() == chat);
        assertEquals("[]", ada.get("/api/location-chats?lat=48.15&lng=17.11").getAsJsonObject().get("data").toString());
        assertTrue(ada.get("/api/me/threads").toString().contains("\"name\":\"Picnic\",\"mute\":false"));
        assertFalse(ada.get("/api/me/threads").toString().contains("LocationChat"));
    }

    @Test
    public void deletingMyOwnPartyChatRemovesIt() throws Exception {
        Backend ada = partyChatOfMine("+4219120000121", "Beach party");
        Activity details = AppHost.click(chatScreen().findViewById(R.id.toolbar_title));
        ListItem delete = details.findViewById(R.id.block);
        assertEquals(details.getString(R.string.delete_partychat), delete.getName());
        AppHost.click(delete);
        AppHost.await(() -> AppHost.current().getClass().getSimpleName().equals("DashboardActivity"));
        assertEquals("[]", ada.get("/api/location-chats?lat=48.15&lng=17.11").getAsJsonObject().get("data").toString());
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Ada, standing at a beach, signs up; on her other phone she chats up to level 2, unlocks the
     * party chat skill with the talent point and starts a party chat here. Then she opens the app
     * again, which lists the party chats around her.
     */
    private static Backend partyChatOfMine(String phone, String title) throws Exception {
        AppHost.placeDevice(48.15, 17.11);
        AppHost.signUp(phone, "Ada", "Novak", "ada@example.org");
        Backend ada = Backend.login(phone);
        Backend bob = Backend.register(phone.substring(0, phone.length() - 1) + "9", "Bob", "Kral");
        String thread = uuid(bob.post("/api/me/threads", "{\"user_uuids\":[\"" + ada.uuid + "\"],\"body\":\"hello\"}"));
        for (int i = 0; i < 10; i++) {
            ada.post("/api/me/threads/" + thread + "/messages", "{\"body\":\"line " + i + "\"}");
        }
        ada.post("/api/me/skills", "{\"key\":\"Com.PartyChat\"}");
        ada.post("/api/me/location-chats", "{\"type\":\"Partychat\",\"title\":\"" + title + "\",\"lat\":48.15,\"lng\":17.11,\"radius\":500}");
        dismissNotes();
        AppHost.launch();
        tap(title);
        return ada;
    }

    /** Waits for the chat screen that the app opens. */
    private static Activity chatScreen() throws Exception {
        return AppHost.await(() -> AppHost.current().getClass().getSimpleName().equals("ThreadActivity"));
    }

    /** Closes the XP and level notes that the app put up over the screen. */
    private static Activity dismissNotes() throws Exception {
        AppHost.settle();
        while (AppHost.current().getClass().getSimpleName().matches("XpAddedDialogActivity|NewLevelDialogActivity")) {
            AppHost.back();
        }
        return AppHost.current();
    }

    /** Taps the translator row of the details and returns the dialog that the app answers with. */
    private static MaterialDialog translatorAnswer(Activity details) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        AppHost.click(details.findViewById(R.id.translator));
        AppHost.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static String incomingLanguage(Backend who, String thread) {
        try {
            JsonObject data = who.get("/api/me/threads/" + thread).getAsJsonObject().getAsJsonObject("data");
            return data.get("inc_msg_lang").isJsonNull() ? null : data.get("inc_msg_lang").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The row of the conversation's member list that shows that person. */
    private static View memberRow(String name) {
        View row = AppHost.findText(root(), TextView.class, name);
        while (row.getId() != R.id.swipe_layout) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The members of the conversation, as the server lists them to that person. */
    private static String members(Backend who, String thread) {
        try {
            return who.get("/api/me/threads/" + thread).getAsJsonObject().getAsJsonObject("data").get("users").toString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for that screen on top, closing the XP notes that the app puts up meanwhile. */
    private static Activity awaitScreen(String screen) throws Exception {
        while (!on(screen)) {
            AppHost.await(() -> on(screen) || on("XpAddedDialogActivity"));
            dismissNotes();
        }
        return AppHost.current();
    }

    /** The creator starts a named group with the others; returns its uuid. */
    private static String group(Backend creator, String name, Backend... others) throws Exception {
        StringBuilder uuids = new StringBuilder();
        for (Backend other : others) {
            uuids.append(uuids.length() == 0 ? "" : ",").append('"').append(other.uuid).append('"');
        }
        return uuid(creator.post("/api/me/threads", "{\"name\":\"" + name + "\",\"user_uuids\":[" + uuids + "],\"body\":\"welcome\"}"));
    }

    /** Opens the profile from the dashboard's menu and taps one of its items. */
    private static Activity profileItem(int item) throws Exception {
        Activity dashboard = AppHost.current();
        AppHost.click(dashboard.findViewById(R.id.menu_button));
        AppHost.click(dashboard.findViewById(R.id.profile_button));
        AppHost.await(() -> dashboard.findViewById(item) != null);
        return AppHost.click(dashboard.findViewById(item));
    }

    /** Blocks or unblocks the other person of the chat from its details. */
    private static void toggleBlock(Activity details, String label) throws Exception {
        ListItem block = details.findViewById(R.id.block);
        AppHost.click(block);
        AppHost.await(() -> label.equals(block.getName()));
    }

    private static String uuid(com.google.gson.JsonElement answer) {
        return answer.getAsJsonObject().getAsJsonObject("data").get("uuid").getAsString();
    }

    private static boolean muted(Backend who, String thread) {
        try {
            return who.get("/api/me/threads/" + thread).getAsJsonObject().getAsJsonObject("data").get("mute").getAsBoolean();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A gallery app is on the phone; the next time the app asks for a picture, the user picks
     * a new photo of that name there.
     */
    static void galleryAnswers(Activity app, String name) throws Exception {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "org.example.gallery";
        gallery.activityInfo.name = "org.example.gallery.PickActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://org.example.gallery/photos/" + name);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        AppHost.answer(Intent.ACTION_CHOOSER, new Intent().setData(photo));
    }

    /** Types the text into the field, as the keyboard does: the cursor stays at its end. */
    private static void type(EditText field, String text) {
        field.setText(text);
        field.setSelection(text.length());
    }

    /** Taps the row (the nearest clickable view) that shows the text, once the app shows it. */
    private static Activity tap(String text) throws Exception {
        AppHost.await(() -> AppHost.findText(root(), TextView.class, text) != null);
        View row = AppHost.findText(root(), TextView.class, text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        return AppHost.click(row);
    }

    private static String title(Activity screen) {
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private static View root() {
        return AppHost.current().getWindow().getDecorView();
    }

    /** Opens the chat whose row in the dashboard's list shows that name. */
    static Activity openChat(String name) throws Exception {
        AppHost.await(() -> AppHost.findText(root(), TextView.class, name) != null);
        View row = AppHost.findText(root(), TextView.class, name);
        while (row.getId() != R.id.foreground_view) {
            row = (View) row.getParent();
        }
        return AppHost.click(row);
    }

    /** Opens the chat's details from its title. */
    private static Activity details(String name) throws Exception {
        return AppHost.click(openChat(name).findViewById(R.id.toolbar_title));
    }
}
