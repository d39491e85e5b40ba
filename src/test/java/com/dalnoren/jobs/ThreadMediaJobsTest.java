package com.dalnoren.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.VideoView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.coremedia.iso.boxes.Container;
import com.dalnoren.host.AppHost;
import com.dalnoren.host.Backend;
import com.dalnoren.host.ReadOnlyProvider;
import com.dalnoren.localserver.LocalServer;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.attachment_detail.ui.PhotoActivity;
import com.dalnoren.presentation.location.MapsActivity;
import com.dalnoren.presentation.shared.component.EmojiView;
import com.dalnoren.presentation.shared.dialogs.NewLevelDialogActivity;
import com.dalnoren.presentation.shared.dialogs.XpAddedDialogActivity;
import com.dalnoren.presentation.skilltree.ui.SkillTreeActivity;
import com.dalnoren.presentation.thread.ui.ThreadActivity;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.EmojiMessageViewHolder;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.LocationMessageViewHolder;
import com.dalnoren.presentation.thread.ui.components.CompatSeekBar;
import com.dalnoren.presentation.thread.ui.components.MessageView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzaj;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.googlecode.mp4parser.MemoryDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.channels.Channels;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.joda.time.LocalDateTime;
import org.joda.time.format.ISODateTimeFormat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.dalnoren.host.AppHost.current;
import static com.dalnoren.jobs.EmojiJobsTest.PNG;
import static com.dalnoren.jobs.EmojiJobsTest.field;
import static com.dalnoren.jobs.EmojiJobsTest.unlocked;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the user does inside a chat (voice, location, contact card, scheduled and
 * translated messages, the attachment viewer, copy, the emoji keyboard and animated emoji), from
 * the app's start against the local backend, with another person on the other side.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadMediaJobsTest {

    private static final String VCARD = "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Novak;Jana;;;\r\nFN:Jana Novak\r\n"
            + "TEL:+421911555001\r\nEMAIL:jana@example.org\r\nEND:VCARD\r\n";

    /** What the device's media player was asked to play. */
    private final List<DataSource> played = new ArrayList<>();

    private Backend other;
    private Backend me;
    private String thread;

    /** The device's type map knows contact cards. */
    @Before
    public void device() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("vcf", "text/x-vcard");
    }

    @Test
    public void recordsSendsAndPlaysVoiceMessages() throws Exception {
        openChat(1, "Say something");
        click(R.id.message_mic_button);
        click(R.id.button_audio_record_pause);
        microphoneRecords();
        click(R.id.button_audio_record_pause);
        click(R.id.button_audio_send);
        xpOk();
        awaitChat(() -> lastMessage() != null && lastMessage().has("attachment"));
        assertEquals("Attachment.Recording", attachment(lastMessage()).get("type").getAsString());
        byte[] recording = download(attachment(lastMessage()).getAsJsonObject("data").get("url").getAsString());
        assertEquals("ftyp", new String(recording, 4, 4, StandardCharsets.US_ASCII));

        // The other person's voice message plays in the chat.
        otherSends("Attachment.Recording", "voice.m4a", voice());
        awaitChat(() -> incomingVoice() != null);
        MessageView incoming = incomingVoice();
        AppHost.click(incoming.findViewById(R.id.play_button));
        assertTrue(played.contains(DataSource.toDataSource(
                attachment(lastMessage()).getAsJsonObject("data").get("url").getAsString())));
        assertEquals(3000, ((CompatSeekBar) incoming.findViewById(R.id.seekbar)).getMax());
    }

    @Test
    public void sendsALocationPickedOnTheMapAndShowsIt() throws Exception {
        openChat(2, "Where are you?");
        List<LatLng> markers = hostMapsLibrary();
        click(R.id.message_attach_button);
        chooseItem(4);
        MapsActivity maps = (MapsActivity) current();
        Object[] tap = new Object[1];
        maps.onMapReady(hostMap(tap, markers));
        ((zzaj) tap[0]).onMapClick(new LatLng(48.1486, 17.1077));
        AppHost.click(maps.findViewById(R.id.done));
        xpOk();
        awaitChat(() -> lastMessage() != null && lastMessage().has("attachment"));
        JsonObject location = attachment(lastMessage());
        assertEquals("Attachment.Location", location.get("type").getAsString());
        assertEquals(48.1486, location.getAsJsonObject("data").get("latitude").getAsDouble(), 1e-6);
        assertEquals(17.1077, location.getAsJsonObject("data").get("longitude").getAsDouble(), 1e-6);

        MapView rowMap = rows(MapView.class).get(0);
        LocationMessageViewHolder holder =
                (LocationMessageViewHolder) recycler().findContainingViewHolder(rowMap);
        markers.clear();
        holder.onMapReady(hostMap(tap, markers));
        assertEquals(new LatLng(48.1486, 17.1077), markers.get(0));
    }

    @Test
    public void sendsAContactCardAndOpensAReceivedOne() throws Exception {
        openChat(3, "Who can fix my bike?");
        Robolectric.setupContentProvider(HostContacts.class, ContactsContract.AUTHORITY);
        AppHost.answer(Intent.ACTION_PICK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        click(R.id.message_attach_button);
        chooseItem(3);
        xpOk();
        awaitChat(() -> lastMessage() != null && lastMessage().has("attachment"));
        JsonObject card = attachment(lastMessage());
        assertEquals("Attachment.Contact", card.get("type").getAsString());
        assertEquals(VCARD.trim(), new String(download(card.getAsJsonObject("data").get("url").getAsString()),
                StandardCharsets.UTF_8).trim());

        otherSends("Attachment.Contact", "mechanic.vcf",
                VCARD.replace("Novak;Jana", "Kral;Peter").replace("Jana Novak", "Peter Kral")
                        .getBytes(StandardCharsets.UTF_8));
        awaitChat(() -> shows("Peter Kral"));
        AppHost.outside.clear();
        ((View) AppHost.findText(root(), TextView.class, "Peter Kral").getParent()).performClick();
        AppHost.settle();
        Intent view = AppHost.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/x-vcard", view.getType());
        assertTrue(new String(read(view.getData()), StandardCharsets.UTF_8).contains("Peter Kral"));
    }

    @Test
    public void opensPhotoAndVideoFullScreenSharesAndDownloads() throws Exception {
        openChat(4, "Look at this");
        otherSends("Attachment.Photo", "sunset.png", PNG);
        awaitChat(() -> row(R.id.photo) != null);
        AppHost.click(row(R.id.photo));
        assertTrue(current() instanceof PhotoActivity);

        // Share: the device offers one app that takes pictures.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*");
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = ShareTarget.class.getName();
        mail.activityInfo.applicationInfo = new ApplicationInfo();
        mail.activityInfo.applicationInfo.packageName = "org.example.mail";
        shadowOf(current().getPackageManager()).addResolveInfoForIntent(send, mail);
        click(R.id.share);
        chooseInDialog(0);
        Activity target = AppHost.await(() -> current() instanceof ShareTarget);
        Uri shared = target.getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(PNG, read(shared));
        AppHost.back();

        click(R.id.download);
        AppHost.await(() -> dialogShows(current().getString(R.string.download_complete)));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                Uri.parse(attachment(lastMessage()).getAsJsonObject("data").get("url").getAsString())
                        .getLastPathSegment());
        assertArrayEquals(PNG, Files.readAllBytes(saved.toPath()));

        // A video opens in the player.
        click(R.id.close);
        otherSends("Attachment.Video", "clip.mp4", voice());
        awaitChat(() -> row(R.id.thumbnail) != null);
        AppHost.click(row(R.id.thumbnail));
        VideoView video = current().findViewById(R.id.video);
        assertEquals(attachment(lastMessage()).getAsJsonObject("data").get("url").getAsString(),
                shadowOf(video).getVideoURIString());
    }

    /** Another app on the device that receives what is shared with it. */
    public static class ShareTarget extends Activity {
    }

    @Test
    public void schedulesAMessageAndCancelsItOnceItsSkillIsUnlocked() throws Exception {
        openChat(5, "Remind me later");
        unlockThroughSkillTree(1, "TimeMsg");
        chatSetup(1);
        LocalDateTime tomorrow = LocalDateTime.now().plusDays(1);
        pickDate(tomorrow.getYear(), tomorrow.getMonthOfYear(), tomorrow.getDayOfMonth());
        pickTime(10, 30);
        send("See you tomorrow");
        xpOk();
        awaitChat(() -> shows("See you tomorrow")
                && lastMessage(me).get("body").getAsString().equals("See you tomorrow"));
        JsonObject scheduled = lastMessage(me);
        assertEquals("Thread.ScheduledMessage", scheduled.get("event_name").getAsString());
        assertEquals(tomorrow.withTime(10, 30, 0, 0).toDate().getTime(),
                ISODateTimeFormat.dateTimeParser().parseMillis(scheduled.get("scheduled_at").getAsString()));
        assertEquals("Note 9", lastMessage(other).get("body").getAsString());

        ((View) AppHost.findText(root(), TextView.class, "See you tomorrow").getParent()).performLongClick();
        AppHost.settle();
        dialogButton(DialogAction.POSITIVE);
        awaitChat(() -> !shows("See you tomorrow"));
        assertEquals("Note 9", lastMessage(me).get("body").getAsString());
    }

    @Test
    public void aMessageScheduledInThePastIsNotSent() throws Exception {
        openChat(6, "Did you call?");
        unlockThroughSkillTree(1, "TimeMsg");
        chatSetup(1);
        LocalDateTime yesterday = LocalDateTime.now().minusDays(1);
        pickDate(yesterday.getYear(), yesterday.getMonthOfYear(), yesterday.getDayOfMonth());
        pickTime(9, 0);
        send("Yesterday at nine");
        AppHost.await(() -> dialogShows(current().getString(R.string.scheduled_in_past_error)));
        assertTrue(shows(current().getString(R.string.message_not_sent)));
        assertEquals("Note 9", lastMessage(me).get("body").getAsString());
    }

    @Test
    public void translatesOutgoingMessagesOnceItsSkillIsUnlocked() throws Exception {
        openChat(7, "Guten Morgen");
        unlockThroughSkillTree(0, "Translator");
        chatSetup(0);
        View languages = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        ((ListView) languages.findViewById(R.id.languages)).setItemChecked(1, true);
        ((Switch) languages.findViewById(R.id.toggle)).setChecked(true);
        dialogButton(DialogAction.POSITIVE);
        awaitChat(() -> "de".equals(outgoingLanguage()));
        send("Good morning");
        xpOk();
        awaitChat(() -> shows("Translated from English to German"));
        assertEquals("Good morning", lastMessage(other).get("body").getAsString());
    }

    @Test
    public void emojiKeyboardShowsTheUsersSetsRecentEmojisAndFoundOnes() throws Exception {
        signUpBoth(8);
        String wave = makeEmoji("Greetings", "Wave", ":wave:");
        openChat("Hi there");
        click(R.id.message_emoticon_button);
        RecyclerView sets = laidOut(R.id.emoji_sets_recycler);
        assertEquals(2, sets.getAdapter().getItemCount());
        AppHost.click(sets.getChildAt(1).findViewById(R.id.emoji));
        AppHost.await(() -> laidOut(R.id.emojis_recycler).getAdapter().getItemCount() == 1);
        AppHost.click(laidOut(R.id.emojis_recycler).getChildAt(0).findViewById(R.id.emoji));
        EditText input = current().findViewById(R.id.message_input);
        assertEquals("{" + wave + "}", input.getText().toString());
        click(R.id.message_send_button);
        xpOk();
        awaitChat(() -> lastMessage().get("body").getAsString().equals("{" + wave + "}"));

        click(R.id.message_emoticon_button);
        AppHost.click(laidOut(R.id.emoji_sets_recycler).getChildAt(0).findViewById(R.id.emoji));
        AppHost.await(() -> laidOut(R.id.emojis_recycler).getAdapter().getItemCount() == 1);
        AppHost.click(laidOut(R.id.emojis_recycler).getChildAt(0).findViewById(R.id.emoji));
        assertEquals("{" + wave + "}", input.getText().toString());

        EditText search = current().findViewById(R.id.search_field);
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        search.setText("wav");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        AppHost.await(() -> laidOut(R.id.searched_emojis_recycler).getAdapter().getItemCount() == 1);
        AppHost.click(laidOut(R.id.searched_emojis_recycler).getChildAt(0).findViewById(R.id.emoji));
        assertEquals("{" + wave + "}{" + wave + "}", input.getText().toString());

        // Codes typed as text go out as the emojis, each one, and a smiley as its emoji.
        send(":wave: :wave: :)");
        awaitChat(() -> !lastMessage().get("body").getAsString().equals("{" + wave + "}"));
        assertEquals("{" + wave + "} {" + wave + "} \uD83D\uDE42", lastMessage().get("body").getAsString());
    }

    @Test
    public void showsAnimatedEmojiInMessagesAndPlaysTheirSounds() throws Exception {
        signUpBoth(10);
        String wave = makeEmoji("Greetings", "Wave", ":wave:");
        JsonObject emoji = me.get("/api/emojis/" + wave).getAsJsonObject().getAsJsonObject("data");
        // The device cannot read the first emoji's sound; the next one still plays.
        String hum = makeEmoji("Tunes", "Hum", ":hum:");
        JsonObject unreadable = me.get("/api/emojis/" + hum).getAsJsonObject().getAsJsonObject("data");
        ShadowMediaPlayer.addException(DataSource.toDataSource(unreadable.get("sound").getAsString()), new IOException("unreadable"));
        openChat("Hi there");
        other.post("/api/me/threads/" + thread + "/messages", "{\"body\":\"{" + hum + "}{" + wave + "}\"}");
        DataSource sound = DataSource.toDataSource(emoji.get("sound").getAsString());
        awaitChat(() -> played.contains(sound));
        EmojiView shown = rows(EmojiView.class).get(0);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertTrue(recycler().findContainingViewHolder(shown) instanceof EmojiMessageViewHolder);
    }

    @Test
    public void copiesAMessage() throws Exception {
        openChat(9, "Copy me please");
        View text = AppHost.findText(root(), TextView.class, "Copy me please");
        ((View) text.getParent()).performLongClick();
        AppHost.settle();
        ClipboardManager clipboard = (ClipboardManager) current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Copy me please", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ------------------------------------------------------------------ the chat

    /**
     * The app's user signs up (phone +421911 with n, 0), another person (n, 1) starts a chat with
     * them, and the user opens it from the chat list.
     */
    private void openChat(int n, String firstMessage) throws Exception {
        signUpBoth(n);
        openChat(firstMessage);
    }

    private void signUpBoth(int n) throws Exception {
        other = Backend.register(phone(n, 1), "Olga", "Other");
        AppHost.signUp(phone(n, 0), "Adam", "App", "adam" + n + "@example.org");
        me = Backend.login(phone(n, 0));
    }

    private void openChat(String firstMessage) throws Exception {
        thread = other.post("/api/me/threads?include=users",
                "{\"user_uuids\":[\"" + me.uuid + "\"],\"message_body\":\"" + firstMessage + "\"}")
                .getAsJsonObject().getAsJsonObject("data").get("uuid").getAsString();
        AppHost.launch();
        mediaPlayer();
        String preview = "Olga: " + firstMessage;
        awaitPastXp(() -> shows(preview));
        PeopleJobsTest.openChat(preview);
        awaitChat(() -> shows(firstMessage) && LocalServer.listeningToChat(thread));
        // The first message may show before the history's load has come back; that load is awaited too.
        AppHost.awaitJobThreads();
    }

    /** The app shows the XP that the user's message earned them: the user taps OK. */
    private static void xpOk() throws Exception {
        AppHost.await(() -> current() instanceof XpAddedDialogActivity);
        AppHost.click(current().findViewById(R.id.okBtn));
    }

    /** Waits in the chat for the condition, tapping OK on the XP dialogs that come up meanwhile. */
    private static void awaitChat(BooleanSupplier done) throws Exception {
        awaitPastXp(() -> current() instanceof ThreadActivity && done.getAsBoolean());
    }

    private static void awaitPastXp(BooleanSupplier done) throws Exception {
        AppHost.await(() -> {
            if (current() instanceof XpAddedDialogActivity) {
                current().findViewById(R.id.okBtn).performClick();
            } else if (current() instanceof NewLevelDialogActivity) {
                current().findViewById(R.id.go_btn).performClick();
            }
            return done.getAsBoolean();
        });
    }

    /** The newest message of the chat on the server, or null. */
    private JsonObject lastMessage() {
        return lastMessage(other);
    }

    /** The newest message of the chat that this person sees on the server, or null. */
    private JsonObject lastMessage(Backend who) {
        try {
            return who.get("/api/me/threads/" + thread + "/messages").getAsJsonObject()
                    .getAsJsonArray("data").get(0).getAsJsonObject();
        } catch (IOException e) {
            return null;
        }
    }

    /** The language that the user's outgoing messages in the chat are translated to, on the server. */
    private String outgoingLanguage() {
        try {
            JsonElement code = me.get("/api/me/threads/" + thread + "?include=users,messages,location_chat")
                    .getAsJsonObject().getAsJsonObject("data").get("out_msg_lang");
            return code.isJsonNull() ? null : code.getAsString();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Ten notes that the user writes in the chat from their other phone earn the XP of level 2 and
     * so one talent point. Asked again for the locked option, the app now leads to the skill tree,
     * where the user spends the point on the skill.
     */
    private void unlockThroughSkillTree(int option, String skill) throws Exception {
        for (int i = 0; i < 10; i++) {
            me.post("/api/me/threads/" + thread + "/messages", "{\"body\":\"Note " + i + "\"}");
        }
        awaitChat(() -> shows("Note 9"));
        chatSetup(option);
        assertTrue(dialogShows(current().getString(R.string.dont_have_skill)));
        dialogButton(DialogAction.POSITIVE);
        AppHost.await(() -> current() instanceof SkillTreeActivity && shows(skill));
        AppHost.click((View) AppHost.findText(root(), TextView.class, skill).getParent());
        AppHost.await(() -> unlocked(me, "Com." + skill));
        AppHost.awaitJobThreads();
        AppHost.back();
        awaitChat(() -> true);
    }

    private static JsonObject attachment(JsonObject message) {
        return message.getAsJsonObject("attachment").getAsJsonObject("data");
    }

    /**
     * The user's private emoji set with one emoji (image, sound, jump), made through the emoji API
     * from their other phone. Returns the emoji's uuid.
     */
    private String makeEmoji(String setName, String name, String code) throws IOException {
        String set = me.post("/api/me/emoji-sets", "{\"name\":\"" + setName + "\",\"public\":false}")
                .getAsJsonObject().getAsJsonObject("data").get("uuid").getAsString();
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("name", name)
                .addFormDataPart("code", code)
                .addFormDataPart("animations[]", "Animation.Jump")
                .addFormDataPart("emoji_image", "wave.png",
                        RequestBody.create(MediaType.parse("image/png"), PNG))
                .addFormDataPart("sound", "wave.m4a", RequestBody.create(MediaType.parse("audio/mp4"), voice()))
                .build();
        return me.send("POST", "/api/me/emoji-sets/" + set + "/emojis", form).getAsJsonObject()
                .getAsJsonObject("data").get("uuid").getAsString();
    }

    /** The other person sends a file of that attachment type, from their phone. */
    private void otherSends(String type, String name, byte[] bytes) throws IOException {
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("attachment_type", type)
                .addFormDataPart("attachment", name,
                        RequestBody.create(MediaType.parse("application/octet-stream"), bytes))
                .build();
        other.send("POST", "/api/me/threads/" + thread + "/messages", form);
    }

    private static byte[] download(String url) throws IOException {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }

    // ------------------------------------------------------------------ the screen

    private static String phone(int n, int person) {
        return String.format("+421911%06d%d", n, person);
    }

    private static View root() {
        return current().getWindow().getDecorView();
    }

    private static boolean shows(String text) {
        return AppHost.findText(root(), TextView.class, text) != null;
    }

    private static boolean dialogShows(String text) {
        return ShadowDialog.getLatestDialog() != null && AppHost.findText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, text) != null;
    }

    private static void send(String text) throws Exception {
        ((EditText) current().findViewById(R.id.message_input)).setText(text);
        click(R.id.message_send_button);
    }

    /** Opens the chat setup and picks its option (0 translator, 1 scheduling). */
    private static void chatSetup(int option) throws Exception {
        click(R.id.message_chat_setup_button);
        Dialog setup = ShadowDialog.getLatestDialog();
        chooseInDialog(option);
        AppHost.await(() -> ShadowDialog.getLatestDialog() != setup
                && ShadowDialog.getLatestDialog().isShowing());
    }

    private static void pickDate(int year, int month, int day) throws Exception {
        ((DatePicker) ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView()
                .findViewById(R.id.date_picker)).updateDate(year, month - 1, day);
        dialogButton(DialogAction.POSITIVE);
    }

    private static void pickTime(int hour, int minute) throws Exception {
        TimePicker time = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView()
                .findViewById(R.id.time_picker);
        time.setHour(hour);
        time.setMinute(minute);
        dialogButton(DialogAction.POSITIVE);
    }

    private static void dialogButton(DialogAction which) throws Exception {
        AppHost.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(which));
    }

    /** Picks an item of the list that the latest dialog shows. */
    private static void chooseInDialog(int position) throws Exception {
        RecyclerView list = AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                RecyclerView.class);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        AppHost.click(list.getChildAt(position));
    }

    /** The list with that id, laid out as the screen shows it. */
    private static RecyclerView laidOut(int id) {
        RecyclerView list = current().findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        return list;
    }

    private static void click(int id) throws Exception {
        AppHost.click(current().findViewById(id));
    }

    /** Picks an item of the grid dialog that the screen shows. */
    private static void chooseItem(int position) throws Exception {
        GridView grid = AppHost.find(root(), GridView.class);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        AppHost.settle();
    }

    private static RecyclerView recycler() {
        return current().findViewById(R.id.thread_messages);
    }

    /** The views of that type in the chat's rows, newest first. */
    private static <T extends View> List<T> rows(Class<T> type) {
        List<T> found = new ArrayList<>();
        RecyclerView list = recycler();
        for (int i = 0; i < list.getChildCount(); i++) {
            T view = AppHost.find(list.getChildAt(i), type);
            if (view != null) {
                found.add(view);
            }
        }
        return found;
    }

    /** The view with that id in the newest row that has one. */
    private static View row(int id) {
        RecyclerView list = recycler();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static MessageView incomingVoice() {
        return rows(MessageView.class).stream()
                .filter(v -> v.isIncomingLayout() && v.findViewById(R.id.play_button) != null)
                .findFirst().orElse(null);
    }

    // ------------------------------------------------------------------ the host's parts

    /**
     * The device's media player plays any sound the app hands it (its own sounds, a recording, a
     * voice message from the server) for 3 s, and the test hears what it was asked to play.
     */
    private void mediaPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
    }

    /**
     * The microphone: what the recorder that the app started hears is a few seconds of AAC audio
     * in an MP4 file at the output the app gave it. The device's metadata reader then knows the
     * length of each recording the app writes from it (Robolectric's answers only for files it was
     * told of; the recording panel's clock is cleared right after the app has written one).
     */
    private static void microphoneRecords() throws Exception {
        Object recorder = field(field(current(), "mediaRecorder"), "recorder");
        try (FileOutputStream out = new FileOutputStream(shadowOf((MediaRecorder) recorder).getOutputPath())) {
            out.write(voice());
        }
        File cache = current().getCacheDir();
        TextView clock = current().findViewById(R.id.input_recording_view).findViewById(R.id.time);
        clock.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                for (File file : cache.listFiles((dir, name) -> name.endsWith(".mp4"))) {
                    ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                            MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Three seconds of AAC (44.1 kHz, mono) in an MP4 file. */
    private static byte[] voice() throws IOException {
        byte[] payload = {0x21, 0x10, 0x04, 0x60, (byte) 0x8c, 0x1c};
        int length = 7 + payload.length;
        ByteArrayOutputStream adts = new ByteArrayOutputStream();
        for (int i = 0; i < 3 * 44100 / 1024; i++) {
            adts.write(new byte[] {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x40 | (length >> 11)),
                    (byte) (length >> 3), (byte) (((length & 7) << 5) | 0x1F), (byte) 0xFC});
            adts.write(payload);
        }
        Movie movie = new Movie();
        movie.addTrack(new AACTrackImpl(new MemoryDataSourceImpl(adts.toByteArray())));
        Container mp4 = new DefaultMp4Builder().build(movie);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        mp4.writeContainer(Channels.newChannel(out));
        return out.toByteArray();
    }

    /** The maps library of the device, initialised as MapsInitializer does; returns the markers drawn. */
    private static List<LatLng> hostMapsLibrary() {
        CameraUpdateFactory.zza(
                (ICameraUpdateFactoryDelegate) stub(ICameraUpdateFactoryDelegate.class, null, null));
        return new ArrayList<>();
    }

    /** A ready map of the device: the app's tap listener lands in tap[0], its markers in markers. */
    private static GoogleMap hostMap(Object[] tap, List<LatLng> markers) {
        return new GoogleMap((IGoogleMapDelegate) stub(IGoogleMapDelegate.class, tap, markers));
    }

    private static Object stub(Class<?> type, Object[] tap, List<LatLng> markers) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("setOnMapClickListener")) {
                tap[0] = args[0];
            } else if (method.getName().equals("addMarker")) {
                markers.add(((MarkerOptions) args[0]).getPosition());
            }
            Class<?> result = method.getReturnType();
            if (result == boolean.class) {
                return false;
            } else if (result == int.class) {
                return 0;
            } else if (result == float.class) {
                return 0f;
            }
            return result.isInterface() ? stub(result, tap, markers) : null;
        });
    }

    /**
     * The device's contacts: one person (id 7) with a name, a phone number, an e-mail address and
     * a vCard.
     */
    public static class HostContacts extends ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.getPath().endsWith("/photo")) {
                return null;
            }
            if (uri.getPath().startsWith("/contacts")) {
                MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER});
                c.addRow(new Object[] {7, "jana-7", "Jana Novak", "1"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Email.DATA,
                    ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER});
            c.addRow(new Object[] {"jana@example.org", "+421911555001"});
            return c;
        }

        @Override
        public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "host-contact.vcf");
            try (FileOutputStream out = new FileOutputStream(card)) {
                out.write(VCARD.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new java.io.FileNotFoundException(e.getMessage());
            }
            return new AssetFileDescriptor(ParcelFileDescriptor.open(card, ParcelFileDescriptor.MODE_READ_ONLY),
                    0, card.length());
        }
    }

    /**
     * What another app reads from a uri the app gave it. (The stream stays open: closing a
     * provider's file descriptor needs java.io opened to Robolectric.)
     */
    private static byte[] read(Uri uri) throws IOException {
        return current().getContentResolver().openInputStream(uri).readAllBytes();
    }
}
