package com.dalnoren.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.host.AppHost;
import com.dalnoren.host.Backend;
import com.dalnoren.localserver.LocalServer;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.thread.ui.components.ReadStatusView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wang.avi.AVLoadingIndicatorView;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import static com.dalnoren.jobs.EmojiJobsTest.on;
import static com.dalnoren.jobs.PeopleJobsTest.openChat;
import static com.dalnoren.jobs.ShopJobsTest.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new conversation and the chat thread, from the app's start, with the app's user
 * and another person on the local backend. Phone numbers +4219100000000 to +4219109999999.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadJobsTest {

    private static final List<String> POPUPS = Arrays.asList("XpAddedDialogActivity", "NewLevelDialogActivity",
            "LicenceDialogActivity");

    // ------------------------------------------------------------------ helpers

    /**
     * Waits for the app; the XP and level pop-ups that the server's XP events open on the way are
     * closed as the user would close them.
     */
    private static Activity waitFor(BooleanSupplier done) throws Exception {
        return AppHost.await(() -> {
            try {
                while (POPUPS.contains(AppHost.current().getClass().getSimpleName())) {
                    AppHost.back();
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return done.getAsBoolean();
        });
    }

    private static Activity screen(String name) throws Exception {
        return waitFor(() -> on(name));
    }

    private static TextView text(Activity screen, String text) {
        return AppHost.findText(screen.getWindow().getDecorView(), TextView.class, text);
    }

    private static void type(Activity screen, int field, String value) throws Exception {
        ((EditText) screen.findViewById(field)).append(value);
        later(300);
    }

    /** A new user's dashboard, once its (empty) chat list has loaded and it listens for news. */
    private static Activity signUp(String phone, String first) throws Exception {
        Activity dashboard = AppHost.signUp(phone, first, "Jobs", first.toLowerCase() + "@example.org");
        String uuid = Backend.login(phone).uuid;
        waitFor(() -> dashboard.findViewById(R.id.no_chats).getVisibility() == View.VISIBLE
                && LocalServer.listening(uuid));
        return dashboard;
    }

    /** The dashboard's plus: the new-conversation screen. */
    private static Activity newThread(String phone, String first) throws Exception {
        shadowOf(signUp(phone, first)).clickMenuItem(R.id.action_add);
        return screen("NewThreadActivity");
    }

    private static void pick(Activity screen, String fullName) throws Exception {
        type(screen, R.id.search, fullName.split(" ")[0]);
        waitFor(() -> text(screen, fullName) != null);
        AppHost.click((View) text(screen, fullName).getParent());
    }

    private static void send(Activity screen, String message) throws Exception {
        type(screen, R.id.message_input, message);
        AppHost.click(screen.findViewById(R.id.message_send_button));
    }

    /** The other person starts a chat with the app's user; returns its uuid. */
    private static String chatFrom(Backend other, Backend me, String first) throws Exception {
        return other.post("/api/me/threads", "{\"user_uuids\":[\"" + me.uuid + "\"],\"message_body\":\"" + first
                + "\"}").getAsJsonObject().getAsJsonObject("data").get("uuid").getAsString();
    }

    /** Opens the chat whose dashboard row shows that last message. */
    private static Activity open(Activity dashboard, String lastMessage) throws Exception {
        waitFor(() -> text(dashboard, lastMessage) != null);
        openChat(lastMessage);
        return screen("ThreadActivity");
    }

    private static RecyclerView messages(Activity chat) {
        return chat.findViewById(R.id.thread_messages);
    }

    private static JsonArray data(JsonElement answer) {
        return answer.getAsJsonObject().getAsJsonArray("data");
    }

    /** The newest messages of a thread as the other person's backend sees them. */
    private static JsonObject newest(Backend who, String thread) throws Exception {
        return data(who.get("/api/me/threads/" + thread + "/messages")).get(0).getAsJsonObject();
    }

    /**
     * XP from real actions on the user's second device: a chat with the other person and messages
     * in it (10 XP for the chat, 5 for each message).
     */
    private static void earnXp(Backend me, Backend other, int messages) throws Exception {
        String thread = chatFrom(me, other, "xp");
        for (int i = 0; i < messages; i++) {
            me.post("/api/me/threads/" + thread + "/messages", "{\"body\":\"xp " + i + "\"}");
        }
    }

    private static MaterialDialog lockedPrompt() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dont_have_skill),
                ((MaterialDialog) dialog).getTitleView().getText().toString());
        return (MaterialDialog) dialog;
    }

    /** Picks an item of the input field's attachment grid (0 gallery, 1 camera photo). */
    private static void attach(Activity chat, int item) throws Exception {
        AppHost.click(chat.findViewById(R.id.message_attach_button));
        GridView grid = AppHost.find(chat.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getChildAt(item), item, item);
    }

    /** A picture file as the device's gallery or camera holds it. */
    private static byte[] picture() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static Socket socketOf(Backend who, String thread) throws Exception {
        IO.Options options = new IO.Options();
        options.query = "token=" + who.token;
        options.forceNew = true;
        Socket socket = IO.socket(System.getProperty("dalnoren.server").replaceAll(":\\d+$", ":6001"), options);
        CopyOnWriteArrayList<Object> connected = new CopyOnWriteArrayList<>();
        socket.on(Socket.EVENT_CONNECT, args -> connected.add(true));
        socket.connect();
        AppHost.await(() -> !connected.isEmpty());
        socket.emit("subscribe", new JSONObject().put("channel", "private-thread-" + thread)
                .put("auth", new JSONObject().put("headers", new JSONObject().put("Authorization", "Bearer " + who.token))));
        return socket;
    }

    private static void typing(Socket socket, Backend who, String thread, boolean typing) throws Exception {
        socket.emit("client event", new JSONObject().put("channel", "private-thread-" + thread)
                .put("event", "client-Thread.Typing").put("data", new JSONObject()
                        .put("author_uuid", who.uuid).put("thread_uuid", thread).put("is_typing", typing)));
    }

    // ------------------------------------------------------------------ search, a new conversation

    /** With a recipient chosen, the search also finds the groups the user shares with them. */
    @Test
    public void searchFindsGroupWithRecipient() throws Exception {
        Backend other = Backend.register("+4219100000003", "Gertruda", "Grouped");
        Backend third = Backend.register("+4219100000004", "Hubert", "Grouped");
        Activity screen = newThread("+4219100000005", "Alena");
        Backend me = Backend.login("+4219100000005");
        other.post("/api/me/threads", "{\"name\":\"Hiking club\",\"user_uuids\":[\"" + me.uuid + "\",\"" + third.uuid
                + "\"],\"message_body\":\"hi\"}");
        pick(screen, "Gertruda Grouped");
        type(screen, R.id.search, "Hik");
        waitFor(() -> text(screen, "Hiking club") != null);
        AppHost.click((View) text(screen, "Hiking club").getParent());
        assertEquals(3, ((com.dalnoren.presentation.newthread.ui.NewThreadView) screen).getRecipients().size());
    }

    /** The first message to a picked person creates the thread and opens it. */
    @Test
    public void firstMessageCreatesThread() throws Exception {
        Backend other = Backend.register("+4219100000011", "Petronela", "Receiver");
        Activity screen = newThread("+4219100000012", "Bruno");
        assertEquals(View.GONE, screen.findViewById(R.id.input_message_layout).getVisibility());
        pick(screen, "Petronela Receiver");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.input_message_layout).getVisibility());
        send(screen, "Hello Petronela");
        Activity chat = screen("ThreadActivity");
        JsonArray threads = data(other.get("/api/me/threads"));
        assertEquals(1, threads.size());
        String thread = threads.get(0).getAsJsonObject().get("uuid").getAsString();
        assertEquals("Hello Petronela", newest(other, thread).get("body").getAsString());
        waitFor(() -> text(chat, "Hello Petronela") != null);
    }

    // ------------------------------------------------------------------ party chats and help finders

    /**
     * After XP from real actions on the second device, the profile shows the new level (and the
     * app learns its talent points); the locked skill's prompt then leads to the skill tree, where
     * the skill is unlocked with a talent point. Returns the new-conversation screen.
     */
    private static Activity unlockInSkillTree(Activity dashboard, int button, String skill, int level)
            throws Exception {
        AppHost.click(dashboard.findViewById(R.id.profile_button));
        waitFor(() -> text(dashboard, "Level " + level) != null);
        AppHost.click(dashboard.findViewById(R.id.chats_button));
        shadowOf(dashboard).clickMenuItem(R.id.action_add);
        Activity screen = screen("NewThreadActivity");
        AppHost.click(screen.findViewById(button));
        lockedPrompt().getActionButton(DialogAction.POSITIVE).performClick();
        Activity tree = screen("SkillTreeActivity");
        waitFor(() -> text(tree, skill) != null);
        View node = text(tree, skill);
        while (!node.isClickable()) {
            node = (View) node.getParent();
        }
        AppHost.click(node);
        waitFor(() -> text(tree, "Talents left: " + (level - 2)) != null);
        AppHost.awaitJobThreads();
        AppHost.back();
        return screen("NewThreadActivity");
    }

    /**
     * The party chat is locked at first (the prompt); XP from real actions gives a talent
     * point, spent in the app's skill tree; then the party chat is created at the device's
     * position and opens.
     */
    @Test
    public void partyChatBehindItsSkill() throws Exception {
        Backend other = Backend.register("+4219100000031", "Sabina", "Nearby");
        Activity dashboard = signUp("+4219100000032", "Dusan");
        earnXp(Backend.login("+4219100000032"), other, 8);
        Activity screen = unlockInSkillTree(dashboard, R.id.party_chat, "PartyChat", 2);
        AppHost.placeDevice(48.1486, 17.1077);
        AppHost.click(screen.findViewById(R.id.party_chat));
        shadowOf(screen("NewPartyChatActivity")).clickMenuItem(R.id.action_create);
        Activity chat = screen("ThreadActivity");
        assertEquals("Party of Dusan", ((TextView) chat.findViewById(R.id.toolbar_title)).getText().toString());
        JsonObject near = data(other.get("/api/location-chats?lat=48.1487&lng=17.1078")).get(0).getAsJsonObject();
        assertEquals("Partychat", near.get("type").getAsString());
        assertEquals("Party of Dusan", near.get("title").getAsString());
    }

    /** The help finder is locked until its skill (level 3) is unlocked with a talent point. */
    @Test
    public void helpFinderBehindItsSkill() throws Exception {
        Backend other = Backend.register("+4219100000041", "Teodor", "Helper");
        Activity dashboard = signUp("+4219100000042", "Eva");
        earnXp(Backend.login("+4219100000042"), other, 28);
        Activity screen = unlockInSkillTree(dashboard, R.id.help_finder, "Helpfinder", 3);
        AppHost.placeDevice(48.7164, 21.2611);
        AppHost.click(screen.findViewById(R.id.help_finder));
        shadowOf(screen("NewHelpFinderActivity")).clickMenuItem(R.id.action_create);
        Activity chat = screen("ThreadActivity");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.help_finder_title).getVisibility());
        assertEquals("I need help", ((TextView) chat.findViewById(R.id.help_finder_title)).getText().toString());
        JsonObject near = data(other.get("/api/location-chats?lat=48.7165&lng=21.2612")).get(0).getAsJsonObject();
        assertEquals("Helpfinder", near.get("type").getAsString());
        // The banner leaves the messages and the input on the screen, and a message goes out there.
        View input = chat.findViewById(R.id.input_message);
        int[] at = new int[2];
        input.getLocationInWindow(at);
        assertTrue(messages(chat).getHeight() > 0
                && at[1] + input.getHeight() <= chat.getWindow().getDecorView().getHeight());
        send(chat, "Kto pomoze?");
        String thread = near.getAsJsonObject("thread").getAsJsonObject("data").get("uuid").getAsString();
        Backend eva = Backend.login("+4219100000042");
        waitFor(() -> {
            try {
                return "Kto pomoze?".equals(newest(eva, thread).get("body").getAsString());
            } catch (Exception e) {
                return false;
            }
        });
    }

    // ------------------------------------------------------------------ history, live messages, read receipts, typing

    /** Opening a chat loads the newest page of its history; scrolling up loads the older page. */
    @Test
    public void openChatLoadsPagedHistory() throws Exception {
        Backend other = Backend.register("+4219100000021", "Radovan", "Writer");
        Activity dashboard = signUp("+4219100000022", "Cyril");
        String thread = chatFrom(other, Backend.login("+4219100000022"), "m0");
        for (int i = 1; i < 30; i++) {
            other.post("/api/me/threads/" + thread + "/messages", "{\"body\":\"m" + i + "\"}");
        }
        Activity chat = open(dashboard, "Radovan: m29");
        waitFor(() -> text(chat, "m29") != null);
        RecyclerView list = messages(chat);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getItemCount() >= 30);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> text(chat, "m0") != null);
    }

    /**
     * With an incoming language set on the conversation (the translator skill unlocked with a
     * talent point first), the other person's messages come translated.
     */
    @Test
    public void openChatTranslatesIncomingMessages() throws Exception {
        Backend other = Backend.register("+4219100000051", "Zuzana", "Foreign");
        Activity dashboard = signUp("+4219100000052", "Fedor");
        Backend me = Backend.login("+4219100000052");
        earnXp(me, other, 8);
        me.post("/api/me/skills", "{\"key\":\"Com.Translator\"}");
        // From the second device: a conversation with Zuzana, read in Slovak.
        String thread = me.post("/api/me/threads", "{\"user_uuids\":[\"" + other.uuid + "\"]}").getAsJsonObject()
                .getAsJsonObject("data").get("uuid").getAsString();
        me.send("PATCH", "/api/me/threads/" + thread, RequestBody.create(EmojiJobsTest.JSON, "{\"inc_msg_lang\":\"sk\"}"));
        other.post("/api/me/threads/" + thread + "/messages", "{\"body\":\"Guten Tag\"}");
        Activity chat = open(dashboard, "Zuzana: Guten Tag");
        String info = chat.getString(R.string.translation_info, "English", "Slovak");
        waitFor(() -> text(chat, info) != null);
    }

    /** A message the other person sends appears in the open chat at once (socket). */
    @Test
    public void newMessageArrivesLive() throws Exception {
        Backend other = Backend.register("+4219100000061", "Stefan", "Live");
        Activity dashboard = signUp("+4219100000062", "Gita");
        String thread = chatFrom(other, Backend.login("+4219100000062"), "first");
        Activity chat = open(dashboard, "Stefan: first");
        waitFor(() -> text(chat, "first") != null && LocalServer.listeningToChat(thread));
        other.post("/api/me/threads/" + thread + "/messages", "{\"body\":\"live one\"}");
        waitFor(() -> text(chat, "live one") != null);
    }

    /**
     * The app marks what the user saw as read on the backend, and shows when the other
     * person has read the user's message (socket Thread.MessageRead).
     */
    @Test
    public void readReceiptsBothWays() throws Exception {
        Backend other = Backend.register("+4219100000071", "Ivan", "Reader");
        Activity dashboard = signUp("+4219100000072", "Hana");
        Backend me = Backend.login("+4219100000072");
        String thread = chatFrom(other, me, "read me");
        Activity chat = open(dashboard, "Ivan: read me");
        waitFor(() -> text(chat, "read me") != null && LocalServer.listeningToChat(thread));
        other.post("/api/me/threads/" + thread + "/messages", "{\"body\":\"and me\"}");
        String second = newest(other, thread).get("uuid").getAsString();
        waitFor(() -> text(chat, "and me") != null);
        later(500);
        waitFor(() -> {
            try {
                for (JsonElement user : data(other.get("/api/me/threads/" + thread).getAsJsonObject()
                        .getAsJsonObject("data").getAsJsonObject("users"))) {
                    if (user.getAsJsonObject().get("uuid").getAsString().equals(me.uuid)) {
                        return second.equals(user.getAsJsonObject().get("read_message_uuid").getAsString());
                    }
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        });

        send(chat, "did you see it");
        waitFor(() -> {
            try {
                return newest(other, thread).get("body").getAsString().equals("did you see it");
            } catch (Exception e) {
                return false;
            }
        });
        other.post("/api/me/threads/" + thread + "/messages/" + newest(other, thread).get("uuid").getAsString()
                + "/read", "{}");
        waitFor(() -> {
            View row = (View) text(chat, "did you see it").getParent();
            while (AppHost.find(row, ReadStatusView.class) == null) {
                row = (View) row.getParent();
            }
            return AppHost.find(row, ReadStatusView.class).getVisibility() == View.VISIBLE;
        });
    }

    /** The user's typing reaches the other person, and theirs shows in the chat. */
    @Test
    public void typingIndicatorBothWays() throws Exception {
        Backend other = Backend.register("+4219100000081", "Jana", "Typist");
        Activity dashboard = signUp("+4219100000082", "Karol");
        Backend me = Backend.login("+4219100000082");
        String thread = chatFrom(other, me, "type something");
        Activity chat = open(dashboard, "Jana: type something");
        Socket socket = socketOf(other, thread);
        try {
            List<Object> typing = new CopyOnWriteArrayList<>();
            socket.on("client-Thread.Typing", args -> typing.add(args[1]));
            waitFor(() -> text(chat, "type something") != null && LocalServer.listeningToChat(thread));
            type(chat, R.id.message_input, "I am wri");
            waitFor(() -> typing.toString().contains("\"is_typing\":true")
                    && typing.toString().contains(me.uuid));

            // The indicator animates; frames run only when the test lets time pass, so that the
            // indicator's own fallback timeout does not come due meanwhile.
            ShadowChoreographer.setPaused(true);
            RecyclerView list = messages(chat);
            typing(socket, other, thread, true);
            waitFor(() -> list.getAdapter().getItemCount() == 2);
            later(20);
            assertTrue(AppHost.find(list, AVLoadingIndicatorView.class) != null);
            // What the user sends meanwhile, offline, is marked as not sent under the typing row.
            shadowOf((ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .setActiveNetworkInfo(null);
            AppHost.click(chat.findViewById(R.id.message_send_button));
            String notSent = chat.getString(R.string.message_not_sent);
            waitFor(() -> text(chat, notSent) != null && text(chat, notSent).getVisibility() == View.VISIBLE);
            typing(socket, other, thread, false);
            waitFor(() -> list.getAdapter().getItemCount() == 2);
            ShadowChoreographer.setPaused(false);
            later(1000);
            assertNull(AppHost.find(list, AVLoadingIndicatorView.class));
        } finally {
            socket.disconnect();
        }
    }

    // ------------------------------------------------------------------ sending text and photos

    /** Text with an emoji goes out and shows in the chat; a blank text offers no send. */
    @Test
    public void sendTextAndEmoji() throws Exception {
        Backend other = Backend.register("+4219100000091", "Lucia", "Texter");
        Activity dashboard = signUp("+4219100000092", "Marek");
        String thread = chatFrom(other, Backend.login("+4219100000092"), "say hi");
        Activity chat = open(dashboard, "Lucia: say hi");
        type(chat, R.id.message_input, "   ");
        assertEquals(View.GONE, chat.findViewById(R.id.message_send_button).getVisibility());
        ((EditText) chat.findViewById(R.id.message_input)).setText("");
        send(chat, "Nice day \uD83D\uDC4D");
        waitFor(() -> text(chat, "Nice day \uD83D\uDC4D") != null);
        waitFor(() -> {
            try {
                return newest(other, thread).get("body").getAsString().equals("Nice day \uD83D\uDC4D");
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** A message written in a chat opened offline stays in the chat marked as not sent. */
    @Test
    public void messageThatFailsToSend() throws Exception {
        Backend other = Backend.register("+4219100000101", "Natalia", "Offline");
        Activity dashboard = signUp("+4219100000102", "Oto");
        String thread = chatFrom(other, Backend.login("+4219100000102"), "are you there");
        waitFor(() -> text(dashboard, "Natalia: are you there") != null);
        shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Activity chat = open(dashboard, "Natalia: are you there");
        send(chat, "lost words");
        String notSent = chat.getString(R.string.message_not_sent);
        waitFor(() -> text(chat, notSent) != null && text(chat, notSent).getVisibility() == View.VISIBLE);
        assertTrue(text(chat, "lost words") != null);
        assertEquals("are you there", newest(other, thread).get("body").getAsString());
    }

    /** A photo picked in the device's gallery is uploaded and shown in the chat. */
    @Test
    public void sendPhotoFromGallery() throws Exception {
        Backend other = Backend.register("+4219100000111", "Pavol", "Viewer");
        Activity dashboard = signUp("+4219100000112", "Renata");
        String thread = chatFrom(other, Backend.login("+4219100000112"), "show me");
        Activity chat = open(dashboard, "Pavol: show me");
        File file = new File(chat.getCacheDir(), "gallery.jpg");
        Files.write(file.toPath(), picture());
        Uri picked = FileProvider.getUriForFile(chat, chat.getPackageName() + ".provider", file);
        AppHost.answer(Intent.ACTION_GET_CONTENT, new Intent().setData(picked));
        attach(chat, 0);
        AppHost.settle();
        waitFor(() -> {
            try {
                return "Attachment.Photo".equals(newest(other, thread).getAsJsonObject("attachment")
                        .getAsJsonObject("data").get("type").getAsString());
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(messages(chat).findViewById(R.id.photo) != null);
    }

    /** A photo taken with the device's camera, written where the app asked, is sent. */
    @Test
    public void sendPhotoFromCamera() throws Exception {
        Backend other = Backend.register("+4219100000121", "Roman", "Viewer");
        Activity dashboard = signUp("+4219100000122", "Silvia");
        String thread = chatFrom(other, Backend.login("+4219100000122"), "take one");
        Activity chat = open(dashboard, "Roman: take one");
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(chat.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(chat.getPackageManager()).addIntentFilterForActivity(camera, capture);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        attach(chat, 1);
        Intent asked = shadowOf(chat).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
        try (OutputStream out = chat.getContentResolver().openOutputStream(
                (Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(picture());
        }
        AppHost.answer(MediaStore.ACTION_IMAGE_CAPTURE, new Intent());
        AppHost.settle();
        waitFor(() -> {
            try {
                return "Attachment.Photo".equals(newest(other, thread).getAsJsonObject("attachment")
                        .getAsJsonObject("data").get("type").getAsString());
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(messages(chat).findViewById(R.id.photo) != null);
    }
}
