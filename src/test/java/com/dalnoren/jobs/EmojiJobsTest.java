package com.dalnoren.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.host.AppHost;
import com.dalnoren.host.Backend;
import com.dalnoren.presentation.R;
import com.googlecode.mp4parser.MemoryDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.channels.Channels;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My emoji sets, the emoji builder, new emojis and sets, managing a set and an emoji. */
@RunWith(RobolectricTestRunner.class)
public class EmojiJobsTest {

    static final String PHONE = "+42191400000";
    static final String NATURE = "6f1d3c2a-0b1e-4c51-9a70-1f2e3d4c5b04";
    static final MediaType JSON = MediaType.parse("application/json");
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /**
     * A new process: ButterKnife's click debounce starts open (a click on a view that left the
     * screen keeps it shut), before each test and for whatever test comes next.
     */
    @org.junit.Before
    @org.junit.After
    public void freshProcess() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    // ------------------------------------------------------------------ the user's second device

    /** A set made from the user's second device, filled while private, then made public in Nature. */
    static String set(Backend me, String name, int emojis, boolean isPublic) throws Exception {
        String uuid = data(me.post("/api/me/emoji-sets", "{\"name\":\"" + name + "\",\"public\":false}"))
                .get("uuid").getAsString();
        for (int i = 0; i < emojis; i++) {
            me.send("POST", "/api/me/emoji-sets/" + uuid + "/emojis", new MultipartBody.Builder()
                    .setType(MultipartBody.FORM).addFormDataPart("name", name + i)
                    .addFormDataPart("emoji_image", "e.png", RequestBody.create(MediaType.parse("image/png"), PNG))
                    .build());
        }
        if (isPublic) {
            me.send("PUT", "/api/me/emoji-sets/" + uuid, RequestBody.create(JSON,
                    "{\"name\":\"" + name + "\",\"public\":true,\"category\":\"" + NATURE + "\"}"));
        }
        return uuid;
    }

    static JsonObject data(JsonElement answer) {
        return answer.getAsJsonObject().getAsJsonObject("data");
    }

    static JsonObject mySet(Backend me, String uuid) throws Exception {
        return data(me.get("/api/me/emoji-sets/" + uuid));
    }

    /** Real actions from the second device until the level is reached: full private sets. */
    static void earnLevel(Backend me, int level) throws Exception {
        while (data(me.get("/api/me")).getAsJsonObject("level").get("current_level").getAsInt() < level) {
            set(me, "Practice", 10, false);
        }
    }

    static void unlock(Backend me, String... skills) throws Exception {
        for (String skill : skills) {
            me.post("/api/me/skills", "{\"key\":\"" + skill + "\"}");
        }
    }

    static boolean unlocked(Backend me, String skill) {
        try {
            return me.get("/api/me/skills").toString()
                    .matches(".*\"key\":\"" + skill.replace(".", "\\.") + "\",\"min_level\":\\d+,\"unlocked\":true.*");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static String shopSet(Backend me, String name) throws Exception {
        for (JsonElement e : me.get("/api/emoji-sets/shop").getAsJsonObject().getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject().get("uuid").getAsString();
            }
        }
        throw new AssertionError(name);
    }

    // ------------------------------------------------------------------ the phone

    /** A registered user starts the app on a new phone; it has the phone's permissions and GPU. */
    static Activity signIn(String phone) throws Exception {
        Activity dashboard = AppHost.signIn(phone);
        // Allowed by the user before (a second request would meet the one that AppHost answered
        // while Android still counts it as pending, and be cancelled).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO);
        // The phone's GPU: OpenGL ES 2.0, which the GPU filters ask for.
        android.content.pm.ConfigurationInfo gl = new android.content.pm.ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        return dashboard;
    }

    /** Waits for the screen, closing the XP notes that the backend's XP for the action brings up. */
    static Activity reach(Activity screen) throws Exception {
        AppHost.await(() -> AppHost.current() == screen || on("XpAddedDialogActivity"));
        while (on("XpAddedDialogActivity")) {
            AppHost.back();
        }
        return AppHost.await(() -> AppHost.current() == screen);
    }

    static boolean on(String screen) {
        return AppHost.current().getClass().getSimpleName().equals(screen);
    }

    /** The dashboard's emoji tab, once the given number of own and purchased sets is counted. */
    static View emojiTab(Activity dashboard, int sets) throws Exception {
        AppHost.click(dashboard.findViewById(R.id.builder_button));
        TextView count = dashboard.findViewById(R.id.emoji_builder).findViewById(R.id.icon_text);
        AppHost.await(() -> count.getText().toString().equals(String.valueOf(sets)));
        return dashboard.findViewById(R.id.container);
    }

    /** How many sets the user has: own and purchased. */
    static int sets(Backend me) throws Exception {
        return me.get("/api/me/emoji-sets").getAsJsonObject().getAsJsonArray("data").size();
    }

    static RecyclerView page(View tab, int index) {
        ViewPager pager = tab.findViewById(R.id.pagerSetList);
        return pager.getChildAt(index).findViewById(R.id.rvList);
    }

    /** Every row of a list as its adapter binds it (all of them, not only those on screen). */
    @SuppressWarnings("unchecked")
    static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    /** The row on screen that shows the text, scrolled to (clicks go to views on screen). */
    static View row(RecyclerView list, String text) throws Exception {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError(text + " not in " + names(list));
    }

    /** The first text of each row. */
    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            List<String> texts = texts(row);
            out.add(texts.isEmpty() ? "" : texts.get(0));
        }
        return out;
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    static MaterialDialog dialog() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof MaterialDialog)) {
            throw new AssertionError("on " + AppHost.current() + ": " + texts(dialog.getWindow().getDecorView()));
        }
        return (MaterialDialog) dialog;
    }

    /** Types into the open input dialog and confirms. */
    static Activity input(String text) throws Exception {
        dialog().getInputEditText().setText(text);
        return ok();
    }

    /** Picks a row of the open list dialog (category, price) and confirms. */
    static Activity choose(int index) throws Exception {
        ListView list = dialog().getCustomView().findViewById(R.id.prices);
        list.performItemClick(null, index, index);
        return ok();
    }

    static Activity ok() throws Exception {
        return AppHost.click(dialog().getActionButton(DialogAction.POSITIVE));
    }

    /** The message of the error dialog that the screen shows last. */
    static String error() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Picks an entry of the gallery / camera sheet that the screen shows. */
    static Activity sheet(Activity screen, int position) throws Exception {
        GridView grid = AppHost.find(screen.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, position, position);
        return AppHost.settle();
    }

    // ------------------------------------------------------------------ the phone's hardware

    /** A photo in the gallery, which answers the app's next pick with it. */
    static Uri photo() throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 120,
                java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                image.setRGB(x, y, 0xff000040 | x << 17 | y << 9);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "photo.png");
        javax.imageio.ImageIO.write(image, "png", file);
        AppHost.answer(Intent.ACTION_GET_CONTENT, new Intent().setData(Uri.fromFile(file)));
        return Uri.fromFile(file);
    }

    /** A finger drawing a closed outline on the picture. */
    static void outline(View view) {
        float w = view.getWidth(), h = view.getHeight();
        float[][] points = {{0.3f, 0.3f}, {0.7f, 0.3f}, {0.7f, 0.7f}, {0.3f, 0.7f}, {0.3f, 0.32f}};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, w * points[i][0], h * points[i][1], 0));
        }
    }

    /**
     * The microphone: a second of AAC in an MP4 file, put where the app's recorder was told to
     * write (Robolectric's MediaRecorder writes nothing).
     */
    @SuppressWarnings("unchecked")
    static void speak(Activity builder) throws Exception {
        Object recorder = field(field(builder, "editor"), "recorder");
        List<File> parts = (List<File>) field(recorder, "parts");
        ByteArrayOutputStream adts = new ByteArrayOutputStream();
        byte[] frame = {0x21, 0x10, 0x04, 0x60, (byte) 0x8c, 0x1c};
        int length = 7 + frame.length;
        for (int i = 0; i < 43; i++) {
            adts.write(new byte[] {(byte) 0xff, (byte) 0xf1, 0x50, (byte) (0x40 | length >> 11), (byte) (length >> 3),
                    (byte) ((length & 7) << 5 | 0x1f), (byte) 0xfc});
            adts.write(frame);
        }
        Movie movie = new Movie();
        movie.addTrack(new AACTrackImpl(new MemoryDataSourceImpl(adts.toByteArray())));
        ByteArrayOutputStream mp4 = new ByteArrayOutputStream();
        new DefaultMp4Builder().build(movie).writeContainer(Channels.newChannel(mp4));
        Files.write(parts.get(parts.size() - 1).toPath(), mp4.toByteArray());
    }

    static Object field(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // a superclass has it
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * After the gallery sheet of a screen: the builder opens on the photo, an outline is drawn
     * and cropped, and the effects step is shown.
     */
    static Activity builder(Activity host) throws Throwable {
        photo();
        Activity builder = sheet(host, 0);
        ImageView picture = builder.findViewById(R.id.emoji);
        AppHost.await(() -> picture.getDrawable() != null);
        outline(picture);
        AppHost.settle();
        AppHost.click(builder.findViewById(R.id.crop));
        return AppHost.click(builder.findViewById(R.id.next));
    }

    /** The builder's Done: the emoji is built in the background and handed to the next screen. */
    static Activity done(Activity builder) throws Exception {
        AppHost.click(builder.findViewById(R.id.next));
        return AppHost.await(() -> AppHost.current() != builder);
    }

    // ------------------------------------------------------------------ my sets by status

    @Test
    public void mySetsByStatus() throws Exception {
        Backend me = Backend.register(PHONE + "64", "Ema", "Sets");
        set(me, "Drafts", 1, false);
        set(me, "Shown", 1, true);
        set(me, "Full", 10, true);
        String selling = set(me, "Selling", 10, true);
        unlock(me, "Com.Eshop");
        me.send("PUT", "/api/me/emoji-sets/" + selling, RequestBody.create(JSON,
                "{\"name\":\"Selling\",\"public\":true,\"category\":\"" + NATURE + "\",\"price\":0.99}"));
        me.post("/api/emoji-sets/shop/" + shopSet(me, "Happy faces") + "/purchase-free", "{}");

        View tab = emojiTab(signIn(PHONE + "64"), 5);

        assertEquals(Arrays.asList("Selling", string(R.string.ready_to_sale), "Full", string(R.string.public_emoji_sets),
                "Shown", string(R.string.private_emoji_sets), "Drafts", ""), names(page(tab, 0)));
        assertEquals(Arrays.asList("Happy faces", ""), names(page(tab, 1)));
    }

    // ------------------------------------------------------------------ the emoji builder

    @Test
    public void buildEmojiWithUnlockedFeatures() throws Throwable {
        Backend me = Backend.register(PHONE + "65", "Ema", "Builder");
        earnLevel(me, 6);
        unlock(me, "Emoji.Animation", "Emoji.Animation.Zoom", "Emoji.Sound", "Emoji.Border", "Emoji.Border.Thickness");
        String voices = set(me, "Voices", 0, false);
        Activity dashboard = signIn(PHONE + "65");
        emojiTab(dashboard, sets(me));
        AppHost.click(dashboard.findViewById(R.id.emoji_builder));
        Activity builder = builder(dashboard);

        AppHost.click(builder.findViewById(R.id.animation));
        RecyclerView animations = builder.findViewById(R.id.animations);
        AppHost.click(animations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button));
        AppHost.click(builder.findViewById(R.id.border));
        ((android.widget.SeekBar) builder.findViewById(R.id.border_bar)).setProgress(4);
        AppHost.click(builder.findViewById(R.id.sound));
        AppHost.click(builder.findViewById(R.id.soundRecord));
        speak(builder);
        AppHost.click(builder.findViewById(R.id.soundRecord));
        assertEquals(View.VISIBLE, builder.findViewById(R.id.soundPlay).getVisibility());
        Activity next = done(builder);

        assertEquals("NewEmojiActivity", next.getClass().getSimpleName());
        Intent built = next.getIntent();
        assertEquals(Arrays.asList(Emoji.AnimationType.Zoom), built.getSerializableExtra("ANIMATIONS"));
        assertTrue(built.getBooleanExtra("BORDER", false));
        assertFalse(built.getBooleanExtra("FILTER", true));
        assertTrue(new File(((Uri) built.getParcelableExtra("EMOJI_URI")).getPath()).length() > 0);
        assertTrue(new File(((Uri) built.getParcelableExtra("SOUND_URI")).getPath()).length() > 0);

        // Saved: the backend keeps the picture, the sound and the animation.
        nameEmoji(next, "Roar", "ro");
        tick(offered(next, sets(me) + 1), "Voices");
        AppHost.click(next.findViewById(R.id.save));
        AppHost.await(() -> !on("NewEmojiActivity") && !on("EmojiBuilderActivity"));
        JsonObject roar = mySet(me, voices).getAsJsonObject("emojis").getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(roar.get("sound").getAsString().contains("/media/"));
        assertEquals("[\"Animation.Zoom\"]", roar.get("animations").toString());
    }

    /** Without the skills: the sound button is off, a locked animation leads to its own skill. */
    @Test
    public void lockedFeaturesLeadToTheirSkill() throws Throwable {
        Backend.register(PHONE + "66", "Ema", "Locked");
        Activity dashboard = signIn(PHONE + "66");
        emojiTab(dashboard, 0);
        AppHost.click(dashboard.findViewById(R.id.emoji_builder));
        Activity builder = builder(dashboard);

        assertFalse(builder.findViewById(R.id.soundRecord).isEnabled());
        AppHost.click(builder.findViewById(R.id.animation));
        RecyclerView animations = builder.findViewById(R.id.animations);
        View zoom = animations.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, zoom.findViewById(R.id.lock).getVisibility());
        AppHost.click(zoom.findViewById(R.id.button));
        assertEquals(string(R.string.dont_have_skill), dialog().getTitleView().getText().toString());
        // No talent points left: the licence offer opens on the zoom skill.
        Activity offer = ok();
        assertEquals("LicenceDialogActivity", offer.getClass().getSimpleName());
        assertEquals(SkillType.EMOJI_ANIMATION_ZOOM, offer.getIntent().getSerializableExtra("Skill"));
    }

    /**
     * The GPU filters render through OpenGL (EGL), which Robolectric does not have: the filter
     * picker gets as far as GPUImage asking EGL for a pixel buffer for the first preview.
     */
    @Test
    public void filterPreviewsStopAtOpenGl() throws Throwable {
        Backend.register(PHONE + "67", "Ema", "Filters");
        Activity dashboard = signIn(PHONE + "67");
        emojiTab(dashboard, 0);
        AppHost.click(dashboard.findViewById(R.id.emoji_builder));
        Activity builder = builder(dashboard);
        try {
            AppHost.click(builder.findViewById(R.id.filter));
            throw new AssertionError("rendered without OpenGL");
        } catch (UnsatisfiedLinkError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("EGLImpl"));
            String path = Arrays.toString(e.getStackTrace());
            assertTrue(path, path.contains("GPUImage.getBitmapWithFilterApplied")
                    && path.contains("EmojiEditor.getFilterPreview") && path.contains("FilterPickerHolder.bindFilter"));
        }
    }

    // ------------------------------------------------------------------ saving a new emoji, creating a set

    /** The sets offered in the new-emoji screen, once they have loaded. */
    static RecyclerView offered(Activity newEmoji, int rows) throws Exception {
        RecyclerView list = newEmoji.findViewById(R.id.emoji_set_list);
        AppHost.await(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    static void tick(RecyclerView list, String set) throws Exception {
        AppHost.click(row(list, set).findViewById(R.id.emoji_set));
    }

    static void nameEmoji(Activity screen, String name, String code) throws Exception {
        AppHost.click(screen.findViewById(R.id.emoji_name));
        input(name);
        AppHost.click(screen.findViewById(R.id.emoji_code));
        input(code);
    }

    static List<String> emojiNames(JsonObject set) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : set.getAsJsonObject("emojis").getAsJsonArray("data")) {
            out.add(e.getAsJsonObject().get("name").getAsString());
        }
        return out;
    }

    @Test
    public void saveNewEmojiIntoMySet() throws Throwable {
        Backend me = Backend.register(PHONE + "68", "Ema", "Saver");
        String drafts = set(me, "Drafts", 1, false);
        set(me, "Packed", 10, false);
        Activity dashboard = signIn(PHONE + "68");
        emojiTab(dashboard, 2);
        AppHost.click(dashboard.findViewById(R.id.emoji_builder));
        Activity newEmoji = done(builder(dashboard));
        RecyclerView sets = offered(newEmoji, 3);
        nameEmoji(newEmoji, "Smile", "sm");

        // A full set takes no more emojis.
        tick(sets, "Packed");
        AppHost.click(newEmoji.findViewById(R.id.save));
        assertEquals(string(R.string.set_can_contain_max_x_emojis, 10), error());
        tick(sets, "Drafts");
        AppHost.click(newEmoji.findViewById(R.id.save));
        AppHost.await(() -> !on("NewEmojiActivity") && !on("EmojiBuilderActivity"));

        JsonObject saved = mySet(me, drafts).getAsJsonObject("emojis").getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals("Smile", saved.get("name").getAsString());
        assertEquals("sm", saved.get("code").getAsString());
        assertTrue(saved.getAsJsonObject("image").get("big").getAsString().contains("/media/"));
    }

    @Test
    public void createSetWhileSavingAnEmoji() throws Throwable {
        Backend me = Backend.register(PHONE + "69", "Ema", "Creator");
        Activity dashboard = signIn(PHONE + "69");
        emojiTab(dashboard, 0);
        AppHost.click(dashboard.findViewById(R.id.emoji_builder));
        Activity newEmoji = done(builder(dashboard));
        AppHost.click(offered(newEmoji, 1).getChildAt(0).findViewById(R.id.add_emoji_set_layout));
        Activity newSet = AppHost.current();

        // An empty name: the backend refuses the set.
        AppHost.click(newSet.findViewById(R.id.emoji_set_name));
        input("");
        AppHost.click(newSet.findViewById(R.id.save_button));
        AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals(newSet, AppHost.current());
        assertFalse(((android.app.Dialog) field(newSet, "mProgress")).isShowing());
        AppHost.click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEUTRAL));

        AppHost.click(newSet.findViewById(R.id.emoji_set_name));
        input("Open");
        AppHost.click(newSet.findViewById(R.id.emoji_set_public).findViewById(R.id.toggle));
        choose(5);
        assertEquals("Nature", ((com.dalnoren.presentation.shared.component.ListItem)
                newSet.findViewById(R.id.emoji_set_category)).getDescription());
        AppHost.click(newSet.findViewById(R.id.save_button));
        reach(newEmoji);

        JsonObject open = me.get("/api/me/emoji-sets").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Open", open.get("name").getAsString());
        assertEquals(NATURE, open.get("category").getAsString());
        assertTrue(open.get("public").getAsBoolean());
        // The new set is the one chosen; being public, it takes no emojis.
        nameEmoji(newEmoji, "Wink", "wi");
        AppHost.click(newEmoji.findViewById(R.id.save));
        assertEquals(string(R.string.emoji_can_be_added_only_to_private_set), error());
    }

    // ------------------------------------------------------------------ managing a set and an emoji

    /** From the emoji tab: my set's detail screen, once its emojis are shown. */
    static Activity openSet(View tab, String name, int emojis) throws Exception {
        AppHost.click(row(page(tab, 0), name));
        Activity detail = AppHost.current();
        RecyclerView grid = detail.findViewById(R.id.emojis_list);
        AppHost.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == emojis);
        return detail;
    }

    static void toggle(Activity screen, int listItem) throws Exception {
        AppHost.click(screen.findViewById(listItem).findViewById(R.id.toggle));
    }

    @Test
    public void manageMySet() throws Exception {
        Backend me = Backend.register(PHONE + "70", "Ema", "Manager");
        String drafts = set(me, "Drafts", 2, false);
        Activity dashboard = signIn(PHONE + "70");
        View tab = emojiTab(dashboard, 1);
        Activity detail = openSet(tab, "Drafts", 2);
        assertEquals("Drafts", text(detail, R.id.toolbar_title));

        AppHost.click(detail.findViewById(R.id.edit_button));
        AppHost.click(detail.findViewById(R.id.emoji_set_name));
        input("Garden");
        toggle(detail, R.id.emoji_set_public);
        choose(5);
        AppHost.click(detail.findViewById(R.id.save_button));
        AppHost.await(() -> detail.findViewById(R.id.edit_button).getVisibility() == View.VISIBLE);
        JsonObject saved = mySet(me, drafts);
        assertEquals("Garden", saved.get("name").getAsString());
        assertEquals(NATURE, saved.get("category").getAsString());
        assertEquals("public", saved.get("status").getAsString());

        // Back on the list, my sets are loaded again: the set is now among the public ones.
        AppHost.click(detail.findViewById(R.id.back_button));
        AppHost.await(() -> names(page(tab, 0)).contains("Garden"));
        assertEquals(Arrays.asList(string(R.string.public_emoji_sets), "Garden", ""), names(page(tab, 0)));

        // Opened again, only renamed: the public set stays in its own category.
        Activity again = openSet(tab, "Garden", 2);
        AppHost.click(again.findViewById(R.id.edit_button));
        AppHost.click(again.findViewById(R.id.emoji_set_name));
        input("Meadow");
        AppHost.click(again.findViewById(R.id.save_button));
        AppHost.await(() -> again.findViewById(R.id.edit_button).getVisibility() == View.VISIBLE);
        assertEquals("Meadow", mySet(me, drafts).get("name").getAsString());
        assertEquals(NATURE, mySet(me, drafts).get("category").getAsString());
    }

    /**
     * Waits for the price list and the skills that a set ready for sale loads in the background
     * (the screen shows nothing for them until the price is tapped).
     */
    static void pricesLoaded(Activity detail, boolean eshop) throws Exception {
        Object presenter = field(detail, "mPresenter");
        AppHost.await(() -> {
            try {
                return field(presenter, "prices") != null && field(presenter, "hasSkillToPrice").equals(eshop);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** A full public set is ready for sale; its price needs the e-shop skill, and then it is on sale. */
    @Test
    public void salePriceBehindEshopSkill() throws Exception {
        Backend me = Backend.register(PHONE + "71", "Ema", "Seller");
        String full = set(me, "Full", 10, true);
        earnLevel(me, 3);
        Activity dashboard = signIn(PHONE + "71");
        View tab = emojiTab(dashboard, sets(me));
        Activity detail = openSet(tab, "Full", 10);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.emoji_set_price).getVisibility());
        pricesLoaded(detail, false);
        AppHost.click(detail.findViewById(R.id.edit_button));
        AppHost.click(detail.findViewById(R.id.emoji_set_price));
        assertEquals(string(R.string.dont_have_skill), dialog().getTitleView().getText().toString());
        // With talent points left, the skill tree opens on the e-shop skill, where a tap unlocks it.
        Activity tree = ok();
        AppHost.await(() -> AppHost.findText(tree.getWindow().getDecorView(), TextView.class, "Eshop") != null);
        AppHost.click((View) AppHost.findText(tree.getWindow().getDecorView(), TextView.class, "Eshop").getParent());
        AppHost.await(() -> unlocked(me, "Com.Eshop"));
        AppHost.awaitJobThreads();
        AppHost.back();
        AppHost.click(detail.findViewById(R.id.back_button));
        AppHost.click(detail.findViewById(R.id.back_button));

        detail = openSet(tab, "Full", 10);
        pricesLoaded(detail, true);
        AppHost.click(detail.findViewById(R.id.edit_button));
        AppHost.click(detail.findViewById(R.id.emoji_set_price));
        choose(1);
        AppHost.click(detail.findViewById(R.id.save_button));
        Activity shown = detail;
        AppHost.await(() -> shown.findViewById(R.id.edit_button).getVisibility() == View.VISIBLE);
        assertEquals(1.99, mySet(me, full).get("price").getAsDouble(), 0);
    }

    /** The plus of a private set: a new emoji from the gallery goes into it; then the set is deleted. */
    @Test
    public void addEmojiThenDeleteSet() throws Throwable {
        Backend me = Backend.register(PHONE + "72", "Ema", "Adder");
        String drafts = set(me, "Drafts", 1, false);
        Activity dashboard = signIn(PHONE + "72");
        View tab = emojiTab(dashboard, 1);
        Activity detail = openSet(tab, "Drafts", 1);

        AppHost.click(detail.findViewById(R.id.plus_button));
        Activity newEmoji = done(builder(detail));
        offered(newEmoji, 1);
        nameEmoji(newEmoji, "Wave", "wv");
        AppHost.click(newEmoji.findViewById(R.id.save));
        reach(detail);
        RecyclerView grid = detail.findViewById(R.id.emojis_list);
        AppHost.await(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Drafts0", "Wave"), emojiNames(mySet(me, drafts)));

        AppHost.click(detail.findViewById(R.id.edit_button));
        AppHost.click(detail.findViewById(R.id.delete_button));
        ok();
        AppHost.await(() -> AppHost.current() == dashboard);
        assertEquals(0, sets(me));
    }

    @Test
    public void plusOnlyForPrivateSetsWithRoom() throws Exception {
        Backend me = Backend.register(PHONE + "73", "Ema", "Rules");
        set(me, "Shown", 1, true);
        set(me, "Packed", 10, false);
        Activity dashboard = signIn(PHONE + "73");
        View tab = emojiTab(dashboard, 2);
        Activity detail = openSet(tab, "Shown", 1);
        AppHost.click(detail.findViewById(R.id.plus_button));
        assertEquals(string(R.string.emoji_can_be_added_only_to_private_set), error());
        AppHost.click(detail.findViewById(R.id.back_button));
        detail = openSet(tab, "Packed", 10);
        AppHost.click(detail.findViewById(R.id.plus_button));
        assertEquals(string(R.string.set_can_contain_max_x_emojis, 10), error());
    }

    /** An emoji of a full set can still be edited (it is one of the set's already); another is deleted. */
    @Test
    public void editAndDeleteOneEmoji() throws Exception {
        Backend me = Backend.register(PHONE + "74", "Ema", "Editor");
        String packed = set(me, "Packed", 10, false);
        Activity dashboard = signIn(PHONE + "74");
        View tab = emojiTab(dashboard, 1);
        Activity detail = openSet(tab, "Packed", 10);
        RecyclerView grid = detail.findViewById(R.id.emojis_list);

        // A one-letter code is refused and the progress goes away; then the edit is saved.
        AppHost.click(grid.getChildAt(0));
        Activity emoji = AppHost.current();
        assertEquals("Packed0", ((com.dalnoren.presentation.shared.component.ListItem)
                emoji.findViewById(R.id.emoji_name)).getDescription());
        nameEmoji(emoji, "Grin", "a");
        AppHost.click(emoji.findViewById(R.id.save));
        assertEquals(string(R.string.input_validation_error) + "\n" + string(R.string.code_validation_error), error());
        assertFalse(((android.app.Dialog) field(emoji, "mProgress")).isShowing());
        AppHost.click(emoji.findViewById(R.id.emoji_code));
        input("gr");
        AppHost.click(emoji.findViewById(R.id.save));
        reach(detail);
        String full = string(R.string.set_can_contain_max_x_emojis, 10);
        assertFalse(full, ShadowDialog.getShownDialogs().stream().anyMatch(d -> texts(d.getWindow().getDecorView()).contains(full)));
        assertEquals("Grin", emojiNames(mySet(me, packed)).get(0));

        AppHost.await(() -> grid.getChildCount() > 1);
        AppHost.click(grid.getChildAt(1));
        AppHost.click(AppHost.current().findViewById(R.id.delete_button));
        ok();
        reach(detail);
        List<String> left = emojiNames(mySet(me, packed));
        assertEquals(9, left.size());
        assertFalse(left.contains("Packed1"));
    }
}
