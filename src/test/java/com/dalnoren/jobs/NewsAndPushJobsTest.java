package com.dalnoren.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalnoren.host.AppHost;
import com.dalnoren.host.Backend;
import com.dalnoren.localserver.LocalServer;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.services.MessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dalnoren.jobs.EmojiJobsTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The News tab, all news, reading an article; a chat-message push, party-chat and
 * help-finder pushes, a plain notification push.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsAndPushJobsTest {

    @Test
    public void newsTabShowsNatureSupportAndLatestArticles() throws Exception {
        Activity dashboard = signUp("+4219150000001", "Nora");
        Backend nora = Backend.login("+4219150000001");
        JsonArray page = nora.get("/api/info/articles?page=1").getAsJsonObject().getAsJsonArray("data");
        String total = String.format(Locale.getDefault(), "%.2f € for nature",
                nora.get("/api/info/nature-support").getAsJsonObject().getAsJsonObject("data").get("amount").getAsDouble());
        AppHost.click(dashboard.findViewById(R.id.news_button));
        TextView amount = dashboard.findViewById(R.id.tvNaturePrice);
        AppHost.await(() -> amount.getText().toString().equals(total) && shows(dashboard, page));

        // Two newer articles come out and the oldest is withdrawn: the next visit shows the new first page.
        List<JsonObject> desk = LocalServer.setArticles(new ArrayList<>());
        try {
            List<JsonObject> changed = new ArrayList<>(desk.subList(0, desk.size() - 1));
            for (int i = 2; i >= 1; i--) {
                JsonObject fresh = desk.get(0).deepCopy();
                fresh.addProperty("uuid", "lynx-" + i);
                fresh.addProperty("title", "Fresh lynx " + i);
                changed.add(0, fresh);
            }
            LocalServer.setArticles(changed);
            JsonArray fresh = nora.get("/api/info/articles?page=1").getAsJsonObject().getAsJsonArray("data");
            AppHost.click(dashboard.findViewById(R.id.chats_button));
            AppHost.click(dashboard.findViewById(R.id.news_button));
            AppHost.await(() -> shows(dashboard, fresh));
        } finally {
            LocalServer.setArticles(desk);
        }
    }

    /** The News tab lists that page, in its order. */
    private static boolean shows(Activity dashboard, JsonArray page) {
        RecyclerView list = dashboard.findViewById(R.id.rvList);
        if (list.getAdapter().getItemCount() != page.size() || list.getChildCount() == 0) {
            return false;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (!title(page, list.getChildAdapterPosition(row)).equals(text(row, R.id.tvName))) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void allNewsLoadsTheNextPageWhenScrolled() throws Exception {
        AppHost.startServer();
        List<JsonObject> desk = LocalServer.setArticles(new ArrayList<>());
        List<JsonObject> twelve = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            JsonObject article = desk.get(0).deepCopy();
            article.addProperty("uuid", "news-" + i);
            article.addProperty("title", "Story " + i);
            twelve.add(article);
        }
        LocalServer.setArticles(twelve);
        try {
            Activity dashboard = signUp("+4219150000002", "Paul");
            AppHost.click(dashboard.findViewById(R.id.news_button));
            AppHost.click(dashboard.findViewById(R.id.btSeeAll));
            RecyclerView list = AppHost.current().findViewById(R.id.rvList);
            AppHost.await(() -> list.getAdapter().getItemCount() == 10);
            // The cached first page shows first; the next page is asked for once the fresh one is in.
            AppHost.awaitJobThreads();
            list.scrollBy(0, 20000);
            AppHost.await(() -> list.getAdapter().getItemCount() == 12);
            list.scrollBy(0, 20000);
            AppHost.settle();
            assertEquals("Story 12", text(list.getChildAt(list.getChildCount() - 1), R.id.title));
        } finally {
            LocalServer.setArticles(desk);
        }
    }

    @Test
    public void readAnArticle() throws Exception {
        Activity dashboard = signUp("+4219150000003", "Rita");
        JsonObject newest = Backend.login("+4219150000003").get("/api/info/articles?page=1").getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        AppHost.click(dashboard.findViewById(R.id.news_button));
        RecyclerView list = dashboard.findViewById(R.id.rvList);
        AppHost.await(() -> list.getChildCount() > 0);
        Activity article = AppHost.click(list.getChildAt(0));
        assertEquals("ArticleDetailActivity", article.getClass().getSimpleName());
        assertEquals(newest.get("title").getAsString(), text(article.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals(newest.get("subtitle").getAsString(), text(article.getWindow().getDecorView(), R.id.tvSubtitle));
        assertTrue(text(article.getWindow().getDecorView(), R.id.tvAuthor).endsWith(
                " by " + newest.getAsJsonObject("author").getAsJsonObject("data").get("name").getAsString()));
        assertEquals(newest.get("body").getAsString(),
                shadowOf((WebView) article.findViewById(R.id.wvBody)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void anEmptyNewsPageShowsNoArticles() throws Exception {
        AppHost.startServer();
        List<JsonObject> desk = LocalServer.setArticles(new ArrayList<>());
        try {
            Activity dashboard = signUp("+4219150000004", "Emil");
            AppHost.click(dashboard.findViewById(R.id.news_button));
            TextView amount = dashboard.findViewById(R.id.tvNaturePrice);
            AppHost.await(() -> amount.getText().length() > 0
                    && dashboard.findViewById(R.id.pbLoading).getVisibility() == View.GONE);
            assertEquals(0, ((RecyclerView) dashboard.findViewById(R.id.rvList)).getAdapter().getItemCount());
            AppHost.click(dashboard.findViewById(R.id.btSeeAll));
            RecyclerView all = AppHost.current().findViewById(R.id.rvList);
            all.scrollBy(0, 2000);
            AppHost.settle();
            assertEquals(0, all.getAdapter().getItemCount());
        } finally {
            LocalServer.setArticles(desk);
        }
    }

    @Test
    public void chatPushShowsInboxAndBadgeAndTapOpensThread() throws Exception {
        Backend bob = Backend.register("+4219150000020", "Bob", "Sender");
        Backend cyd = Backend.register("+4219150000022", "Cyd", "Choir");
        signUp("+4219150000021", "Ann");
        String thread = startThread(bob, "+4219150000021");
        String choir = startThread(cyd, "+4219150000021");
        for (Activity open = AppHost.current(); open != null; open = AppHost.back()) {
            // the user leaves the app
        }
        launcherShowsBadges();
        pushMessage(bob, thread, "Hi Ann");
        AppHost.await(() -> badge() == 1);
        pushMessage(bob, thread, "Are you there?");
        AppHost.await(() -> notification(thread) != null
                && notification(thread).extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).length == 2);
        Notification shown = notification(thread);
        assertEquals("Bob Sender", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Are you there?", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertArrayEquals(new String[] {"Hi Ann", "Are you there?"},
                Arrays.stream(shown.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)).map(String::valueOf).toArray());
        assertAppSound(shown.sound);
        assertEquals(1, badge());
        // Another chat's push has a notification of its own; each tap opens its own chat.
        pushMessage(cyd, choir, "Choir practice moved");
        AppHost.await(() -> notification(choir) != null);
        tap(notification(thread), "Are you there?");
        assertEquals(0, badge());
        tap(notification(choir), "Choir practice moved");
    }

    /** The user taps the notification: the chat that shows that message opens. */
    private static void tap(Notification shown, String message) throws Exception {
        AppHost.start(shadowOf(shown.contentIntent).getSavedIntents()[0], -1);
        Activity top = AppHost.await(() -> !AppHost.current().getClass().getSimpleName().equals("ThreadInitActivity"));
        // ThreadInitActivity asks for the dashboard and then the thread; AppHost.settle starts the
        // newest request first, so the dashboard may lie over the thread.
        while (top.getClass().getSimpleName().equals("DashboardActivity")) {
            top = AppHost.back();
        }
        AppHost.await(() -> AppHost.current().getClass().getSimpleName().equals("ThreadActivity")
                && AppHost.findText(AppHost.current().getWindow().getDecorView(), TextView.class, message) != null);
    }

    @Test
    public void pushesOnTheDashboardForTheOpenThreadOrOfAnUnknownModelShowNothing() throws Exception {
        Backend bob = Backend.register("+4219150000050", "Bob", "Opener");
        Activity dashboard = signUp("+4219150000051", "Ola");
        // The chat list follows the socket, which subscribes in the background.
        String ola = Backend.login("+4219150000051").uuid;
        AppHost.await(() -> LocalServer.listening(ola));
        String thread = startThread(bob, "+4219150000051");
        pushMessage(bob, thread, "Seen on the dashboard");
        AppHost.await(() -> last(dashboard, "Bob: Seen on the dashboard") != null);
        View row = last(dashboard, "Bob: Seen on the dashboard");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        AppHost.click(row);
        AppHost.await(() -> AppHost.current().getClass().getSimpleName().equals("ThreadActivity"));
        pushMessage(bob, thread, "Seen in the thread");
        push("title", "Bob Opener", "body", "A set", "data_model", "EmojiSet", "data", "{}");
        for (Activity open = AppHost.current(); open != null; open = AppHost.back()) {
            // the user leaves the app
        }
        pushMessage(bob, thread, "Seen outside");
        AppHost.await(() -> notification(thread) != null);
        assertEquals(1, shadowOf(notifications()).size());
        assertArrayEquals(new CharSequence[] {"Seen outside"},
                notification(thread).extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES));
    }

    @Test
    public void nearbyChatPushesSoundTheirOwnSoundsAndOpenTheDashboard() throws Exception {
        Backend bob = Backend.register("+4219150000030", "Bob", "Nearby");
        signUp("+4219150000031", "Cid");
        pushLocationChat(bob, "Helpfinder", "Lost dog");
        pushLocationChat(bob, "Partychat", "Garden party");
        Notification help = shadowOf(notifications()).getNotification(MessagingService.TAG_HELPFINDER, 0);
        Notification party = shadowOf(notifications()).getNotification(MessagingService.TAG_PARTYCHAT, 0);
        assertEquals("Lost dog", help.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Garden party", party.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.raw.sound_help_finder, assertAppSound(help.sound));
        assertEquals(R.raw.sound_party_chat, assertAppSound(party.sound));
        Activity opened = AppHost.start(shadowOf(help.contentIntent).getSavedIntents()[0], -1);
        assertEquals("DashboardActivity", opened.getClass().getSimpleName());
    }

    @Test
    public void plainPushShowsTheNotificationAndOpensTheDashboard() throws Exception {
        signUp("+4219150000041", "Dee");
        push("gcm.n.e", "1", "gcm.n.title", "Weekend", "gcm.n.body", "New emoji sets in the shop", "gcm.n.tag", "shop");
        Notification shown = shadowOf(notifications()).getNotification("shop", 0);
        assertEquals("Weekend", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New emoji sets in the shop", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertAppSound(shown.sound);
        Activity opened = AppHost.start(shadowOf(shown.contentIntent).getSavedIntents()[0], -1);
        assertEquals("DashboardActivity", opened.getClass().getSimpleName());
    }

    /** The push service's part: FCM hands the app's MessagingService the message it received. */
    private static void push(String... keysAndValues) {
        Bundle received = new Bundle();
        received.putString("from", "1234567890");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            received.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.setupService(MessagingService.class).onMessageReceived(new RemoteMessage(received));
    }

    /** Sends a message as the other person and pushes it to the app as the backend's push would. */
    private static void pushMessage(Backend from, String thread, String text) throws Exception {
        JsonObject message = from.post("/api/me/threads/" + thread + "/messages", "{\"body\":\"" + text + "\"}")
                .getAsJsonObject().getAsJsonObject("data");
        JsonObject author = from.get("/api/me").getAsJsonObject().getAsJsonObject("data");
        push("title", author.get("first_name").getAsString() + " " + author.get("last_name").getAsString(),
                "body", text, "data_model", "Message", "data", message.toString());
    }

    /** Opens a nearby chat as the other person and pushes it to the app as the backend's push would. */
    private static void pushLocationChat(Backend from, String type, String title) throws Exception {
        JsonObject chat = from.post("/api/me/location-chats", "{\"lat\":48.14,\"lng\":17.1,\"radius\":500,\"type\":\""
                + type + "\",\"title\":\"" + title + "\"}").getAsJsonObject().getAsJsonObject("data");
        push("title", type, "body", title, "data_model", "LocationChat", "data", "[" + chat + "]");
    }

    private static String startThread(Backend from, String toPhone) throws Exception {
        return from.post("/api/me/threads", "{\"user_uuids\":[\"" + Backend.login(toPhone).uuid + "\"]}")
                .getAsJsonObject().getAsJsonObject("data").get("uuid").getAsString();
    }

    /** The launcher's part: it takes badge counts. */
    private static void launcherShowsBadges() {
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "org.example.launcher";
        launcher.activityInfo.name = "BadgeReceiver";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
    }

    /** The last badge count that the launcher was given, or -1. */
    private static int badge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    /** The sound is one of the app's raw resources, as the system resolves it; returns its id. */
    private static int assertAppSound(Uri sound) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("android.resource", sound.getScheme());
        assertEquals(app.getPackageName(), sound.getAuthority());
        int id = Integer.parseInt(sound.getLastPathSegment());
        assertEquals("raw", app.getResources().getResourceTypeName(id));
        try (InputStream in = app.getContentResolver().openInputStream(sound)) {
            assertTrue(in.read() >= 0);
        }
        return id;
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification notification(String tag) {
        return shadowOf(notifications()).getNotification(tag, 0);
    }

    private static String title(JsonArray articles, int index) {
        return articles.get(index).getAsJsonObject().get("title").getAsString();
    }

    private static TextView last(Activity screen, String text) {
        return AppHost.findText(screen.getWindow().getDecorView(), TextView.class, text);
    }

    private static Activity signUp(String phone, String firstName) throws Exception {
        return AppHost.signUp(phone, firstName, "Tester", firstName.toLowerCase() + "@example.org");
    }
}
