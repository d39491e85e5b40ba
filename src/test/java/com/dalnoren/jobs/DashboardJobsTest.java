package com.dalnoren.jobs;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.host.AppHost;
import com.dalnoren.host.Backend;
import com.dalnoren.localserver.LocalServer;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.dashboard.ui.DashboardActivity;
import com.dalnoren.presentation.emojilist.ui.EmojiListFragment;
import com.dalnoren.presentation.feed.ui.FeedFragment;
import com.dalnoren.presentation.profile.ui.ProfileFragment;
import com.dalnoren.presentation.shared.reciever.LocationJobSchedulerService;
import com.dalnoren.presentation.shared.reciever.LocationWakefulReceiver;
import com.dalnoren.presentation.shared.services.SendLocationService;
import com.dalnoren.presentation.thread.ui.ThreadActivity;
import com.dalnoren.presentation.threads.ui.ThreadListFragment;
import com.dalnoren.presentation.threads.ui.adapter.viewholder.HelperPartyViewHolder;
import com.dalnoren.presentation.threads.ui.adapter.viewholder.ThreadViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dashboard, the chat list and the nearby chats, from the app's start against the
 * local backend. Phones +42190900001xx are the app's users, +42190900002xx and 3xx the other people.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    private static final double LAT = 48.909019, LNG = 19.090919, LAT2 = 47.909029, LNG2 = 18.090929;

    // ------------------------------------------------------------------ dashboard tabs, menu, edit mode

    @Test
    public void dashboardTabsMenuEditModeAndBackTwice() throws Exception {
        Activity d = signUp("+4219090000101", "Dana");
        assertTrue(content(d) instanceof ThreadListFragment);

        AppHost.click(d.findViewById(R.id.menu_button));
        assertEquals(View.VISIBLE, d.findViewById(R.id.menu_layout).getVisibility());
        assertTrue(d.findViewById(R.id.menu_button).isSelected());
        AppHost.click(d.findViewById(R.id.news_button));
        assertTrue(content(d) instanceof FeedFragment);
        assertEquals(d.getString(R.string.news_title), ((AppCompatActivity) d).getSupportActionBar().getTitle().toString());
        assertFalse(d.findViewById(R.id.menu_button).isSelected());
        AppHost.click(d.findViewById(R.id.builder_button));
        assertTrue(content(d) instanceof EmojiListFragment);
        AppHost.click(d.findViewById(R.id.profile_button));
        assertTrue(content(d) instanceof ProfileFragment);
        AppHost.click(d.findViewById(R.id.chats_button));
        assertTrue(content(d) instanceof ThreadListFragment);

        shadowOf(d).clickMenuItem(R.id.action_edit);
        AppHost.settle();
        assertTrue(homeShown(d));
        shadowOf(d).clickMenuItem(android.R.id.home);
        AppHost.settle();
        assertFalse(homeShown(d));

        AppHost.back();
        assertEquals(d.getString(R.string.press_one_more_time_to_leave), ShadowToast.getTextOfLatestToast());
        assertFalse(d.isFinishing());
        AppHost.back();
        assertTrue(d.isFinishing());
    }

    // ------------------------------------------------------------------ a chat from a push-launched dashboard

    @Test
    public void launchExtraOpensThatThread() throws Exception {
        Backend me = Backend.register("+4219090000111", "Ivo", "Push");
        Backend other = Backend.register("+4219090000211", "Olga", "Push");
        String thread = newThread(other, me, "from the push");
        AppHost.signIn("+4219090000111");

        Intent push = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)
                .putExtra("data", "{\"thread_uuid\":\"" + thread + "\"}");
        AppHost.start(push, -1);
        Activity screen = AppHost.await(() -> AppHost.current() instanceof ThreadActivity
                && AppHost.findText(AppHost.current().getWindow().getDecorView(), TextView.class, "from the push") != null);
        assertTrue(screen instanceof ThreadActivity);
    }

    // ------------------------------------------------------------------ the device's position

    @Test
    public void positionGoesToTheServerFromTheJobAndFromTheAlarm() throws Exception {
        AppHost.placeDevice(LAT, LNG);
        Activity d = signUp("+4219090000121", "Lia");
        JobScheduler scheduler = (JobScheduler) d.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = scheduler.getAllPendingJobs().get(0);
        assertEquals(LocationJobSchedulerService.class.getName(), job.getService().getClassName());
        assertEquals(999, job.getId());

        LocationJobSchedulerService service = Robolectric.setupService(LocationJobSchedulerService.class);
        service.onStartJob(null);
        AppHost.await(() -> shadowOf(service).getIsJobFinished());
        assertEquals(LAT, LocalServer.position("+4219090000121")[0], 1e-6);
        assertEquals(LNG, LocalServer.position("+4219090000121")[1], 1e-6);

        AppHost.placeDevice(LAT + 1, LNG + 1);
        new LocationWakefulReceiver().onReceive(d, new Intent());
        Intent started = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started = next;
        }
        assertEquals(SendLocationService.class.getName(), started.getComponent().getClassName());
        ServiceController<SendLocationService> alarm = Robolectric.buildService(SendLocationService.class, started);
        alarm.create().startCommand(0, 1);
        AppHost.await(() -> shadowOf(alarm.get()).isStoppedBySelf());
        assertEquals(LAT + 1, LocalServer.position("+4219090000121")[0], 1e-6);
    }

    @Test
    public void noPositionGoesToTheServerWithLocationSwitchedOff() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getAllProviders()) {
            shadowOf(manager).setProviderEnabled(provider, false);
        }
        signUp("+4219090000122", "Ema");
        LocationJobSchedulerService service = Robolectric.setupService(LocationJobSchedulerService.class);
        service.onStartJob(null);
        AppHost.await(() -> shadowOf(service).getIsJobFinished());
        assertNull(LocalServer.position("+4219090000122"));
    }

    // ------------------------------------------------------------------ the conversation list, page by page

    @Test
    public void conversationsLoadPageByPage() throws Exception {
        Backend me = Backend.register("+4219090000131", "Pavol", "Pages");
        Backend other = Backend.register("+4219090000231", "Olga", "Pages");
        for (int i = 1; i <= 17; i++) {
            newThread(other, me, "page message " + i);
        }
        Activity d = AppHost.signIn("+4219090000131");
        RecyclerView list = d.findViewById(R.id.list);
        AppHost.await(() -> threadCount(list) >= 15);
        // The list asks for the next page only once the first page's load has finished.
        AppHost.awaitJobThreads();
        list.smoothScrollToPosition(threadCount(list) - 1);
        AppHost.await(() -> threadCount(list) == 17);
        assertEquals("Olga: page message 17", row(list, 0).mText.getText().toString());
        assertEquals("Olga", row(list, 0).mName.getText().toString());
        assertEquals("Olga: page message 1", row(list, 16).mText.getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.progress_bar).getVisibility());
    }

    // ------------------------------------------------------------------ live list updates

    @Test
    public void listFollowsNewMessagesAndNewThreadsFromTheSocket() throws Exception {
        Backend me = Backend.register("+4219090000141", "Sona", "Socket");
        Backend other = Backend.register("+4219090000241", "Olga", "Socket");
        String older = newThread(other, me, "older");
        newThread(other, me, "newer");
        Activity d = AppHost.signIn("+4219090000141");
        RecyclerView list = d.findViewById(R.id.list);
        AppHost.await(() -> threadCount(list) == 2);
        assertEquals("Olga: newer", row(list, 0).mText.getText().toString());

        // The socket subscribes in the background.
        AppHost.await(() -> LocalServer.listening(me.uuid));
        other.post("/api/me/threads/" + older + "/messages", "{\"body\":\"live\"}");
        AppHost.await(() -> row(list, 0).mText.getText().toString().contains("live"));
        assertEquals(2, threadCount(list));

        newThread(other, me, "brand new");
        AppHost.await(() -> threadCount(list) == 3);
        assertEquals("Olga: brand new", row(list, 0).mText.getText().toString());
    }

    // ------------------------------------------------------------------ mute and unmute

    @Test
    public void muteAndUnmuteAndAMuteThatFails() throws Exception {
        Backend me = Backend.register("+4219090000151", "Mia", "Mute");
        Backend other = Backend.register("+4219090000251", "Olga", "Mute");
        String thread = newThread(other, me, "quiet please");
        Activity d = AppHost.signIn("+4219090000151");
        RecyclerView list = d.findViewById(R.id.list);
        AppHost.await(() -> threadCount(list) == 1);

        AppHost.click(row(list, 0).mMute);
        AppHost.await(() -> serverThread(me, thread).get("mute").getAsBoolean());
        assertEquals(d.getString(R.string.chat_item_button_unmute), row(list, 0).mMute.getText().toString());
        AppHost.click(row(list, 0).mMute);
        AppHost.await(() -> !serverThread(me, thread).get("mute").getAsBoolean());
        assertEquals(d.getString(R.string.chat_item_button_mute), row(list, 0).mMute.getText().toString());

        // Offline: the request fails, the row goes back to unmuted and the error is shown.
        ConnectivityManager connectivity = (ConnectivityManager) d.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppHost.click(row(list, 0).mMute);
        AppHost.await(() -> shows(ShadowDialog.getLatestDialog(), d.getString(R.string.exception_message_no_connection)));
        assertEquals(d.getString(R.string.chat_item_button_mute), row(list, 0).mMute.getText().toString());
        assertFalse(serverThread(me, thread).get("mute").getAsBoolean());
    }

    // ------------------------------------------------------------------ deleting conversations

    @Test
    public void deleteOneConversationThenSeveralInEditMode() throws Exception {
        Backend me = Backend.register("+4219090000161", "Dusan", "Delete");
        Backend other = Backend.register("+4219090000261", "Olga", "Delete");
        List<String> threads = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            threads.add(newThread(other, me, "delete " + i));
        }
        Activity d = AppHost.signIn("+4219090000161");
        RecyclerView list = d.findViewById(R.id.list);
        AppHost.await(() -> threadCount(list) == 4);

        AppHost.click(row(list, 0).mDelete);
        assertEquals(3, threadCount(list));
        AppHost.await(() -> serverThreads(me).size() == 3);
        assertFalse(serverThreads(me).contains(threads.get(3)));

        shadowOf(d).clickMenuItem(R.id.action_edit);
        AppHost.settle();
        AppHost.click(row(list, 0).mForegroundView);
        AppHost.click(row(list, 2).mForegroundView);
        assertTrue(row(list, 0).mCheckBox.isChecked());
        shadowOf(d).clickMenuItem(R.id.action_delete);
        AppHost.await(() -> threadCount(list) == 1);
        assertEquals("Olga: delete 2", row(list, 0).mText.getText().toString());
        assertEquals(1, serverThreads(me).size());
        assertTrue(serverThreads(me).contains(threads.get(1)));
        assertFalse(homeShown(d));
    }

    // ------------------------------------------------------------------ nearby chats, hiding one

    @Test
    public void nearbyChatsShowAndOneHidesForADay() throws Exception {
        Backend other = nearbyCreator("+4219090000271", "+4219090000371");
        nearbyChat(other, "Partychat", "Party near", LAT, LNG);
        nearbyChat(other, "Helpfinder", "Help near", LAT + 0.001, LNG);
        nearbyChat(other, "Partychat", "Party far", LAT + 1, LNG);
        AppHost.placeDevice(LAT, LNG);
        Activity d = signUp("+4219090000171", "Nora");
        RecyclerView nearby = d.findViewById(R.id.helper_party_list);
        AppHost.await(() -> nearby.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, nearby.getVisibility());
        assertEquals("Party near", nearbyTitle(nearby, 0));
        assertEquals("Help near", nearbyTitle(nearby, 1));

        long before = System.currentTimeMillis();
        AppHost.click(nearbyRow(nearby, 0).itemView.findViewById(R.id.close_button));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView options = dialog.getCustomView().findViewById(R.id.prices);
        options.performItemClick(options.getChildAt(1), 1, 1);
        AppHost.click(dialog.getActionButton(DialogAction.POSITIVE));
        assertEquals(1, nearby.getAdapter().getItemCount());
        AppHost.await(() -> LocalServer.hiddenUntil("+4219090000171", "Party near") > 0);
        long until = LocalServer.hiddenUntil("+4219090000171", "Party near");
        assertTrue(until >= before + 24 * 3600000L - 1000 && until <= System.currentTimeMillis() + 24 * 3600000L);
    }

    // ------------------------------------------------------------------ joining a nearby chat, hiding a gone one

    @Test
    public void joinANearbyChatAndHideOneThatIsGone() throws Exception {
        Backend other = nearbyCreator("+4219090000281", "+4219090000381");
        nearbyChat(other, "Partychat", "Party join", LAT2, LNG2);
        String gone = nearbyChat(other, "Helpfinder", "Help gone", LAT2, LNG2);
        AppHost.placeDevice(LAT2, LNG2);
        Activity d = signUp("+4219090000181", "Jana");
        RecyclerView nearby = d.findViewById(R.id.helper_party_list);
        AppHost.await(() -> nearby.getAdapter().getItemCount() == 2);

        // The creator removed the help finder meanwhile: hiding it (for an hour) finds none, and
        // it stays off the list without an error.
        other.delete("/api/me/location-chats/" + gone);
        AppHost.click(nearbyRow(nearby, "Help gone").itemView.findViewById(R.id.close_button));
        AppHost.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals(1, nearby.getAdapter().getItemCount());

        AppHost.click(nearbyRow(nearby, "Party join").itemView);
        AppHost.await(() -> AppHost.current() instanceof ThreadActivity);
        assertTrue(other.get("/api/me/threads").toString().contains("Jana"));
        AppHost.back();
        assertEquals(d, AppHost.current());
        assertEquals(1, nearby.getAdapter().getItemCount());
        assertFalse(shows(ShadowDialog.getLatestDialog(), d.getString(R.string.error_title)));
    }

    // ------------------------------------------------------------------ expired token

    @Test
    public void anExpiredTokenIsRefreshedAndTheListStillLoads() throws Exception {
        Backend other = Backend.register("+4219090000291", "Olga", "Token");
        newThread(other, Backend.register("+4219090000191", "Tomas", "Token"), "after refresh");
        Activity d = AppHost.signIn("+4219090000191");
        AppHost.await(() -> threadCount(d.findViewById(R.id.list)) == 1);

        // A later start with the stored token, expired meanwhile, still loads the list.
        LocalServer.expireTokens();
        AppHost.launch();
        Activity again = AppHost.await(AppHost::dashboardShown);
        AppHost.await(() -> threadCount(again.findViewById(R.id.list)) == 1);
    }

    // ------------------------------------------------------------------ helpers

    private static Activity signUp(String phone, String first) throws Exception {
        return AppHost.signUp(phone, first, "Dashboard", first.toLowerCase() + "@example.org");
    }

    private static boolean shows(android.app.Dialog dialog, String text) {
        return dialog != null && dialog.isShowing()
                && AppHost.findText(dialog.getWindow().getDecorView(), TextView.class, text) != null;
    }

    private static String newThread(Backend from, Backend to, String text) throws Exception {
        return from.post("/api/me/threads", "{\"user_uuids\":[\"" + to.uuid + "\"],\"body\":\"" + text + "\"}")
                .getAsJsonObject().getAsJsonObject("data").get("uuid").getAsString();
    }

    /**
     * Another person who may start party chats and help finders: level 3 through messages to a
     * friend, and both talent points spent on those skills.
     */
    private static Backend nearbyCreator(String phone, String friendPhone) throws Exception {
        Backend creator = Backend.register(phone, "Olga", "Near");
        String thread = newThread(creator, Backend.register(friendPhone, "Fero", "Friend"), "hi");
        for (int i = 0; i < 28; i++) {
            creator.post("/api/me/threads/" + thread + "/messages", "{\"body\":\"xp " + i + "\"}");
        }
        creator.post("/api/me/skills", "{\"key\":\"Com.PartyChat\"}");
        creator.post("/api/me/skills", "{\"key\":\"Com.Helpfinder\"}");
        return creator;
    }

    private static String nearbyChat(Backend from, String type, String title, double lat, double lng)
            throws Exception {
        return from.post("/api/me/location-chats", "{\"type\":\"" + type + "\",\"title\":\"" + title
                + "\",\"lat\":" + lat + ",\"lng\":" + lng + ",\"radius\":1000}")
                .getAsJsonObject().getAsJsonObject("data").get("uuid").getAsString();
    }

    private static JsonObject serverThread(Backend me, String thread) {
        try {
            return me.get("/api/me/threads/" + thread).getAsJsonObject().getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> serverThreads(Backend me) {
        List<String> out = new ArrayList<>();
        try {
            for (JsonElement t : me.get("/api/me/threads").getAsJsonObject().getAsJsonArray("data")) {
                out.add(t.getAsJsonObject().get("uuid").getAsString());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static Fragment content(Activity d) {
        return ((FragmentActivity) d).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static boolean homeShown(Activity d) {
        return (((android.support.v7.app.AppCompatActivity) d).getSupportActionBar().getDisplayOptions()
                & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    /** Thread rows in the list (without the loading row). */
    private static int threadCount(RecyclerView list) {
        int count = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            count += list.getAdapter().getItemViewType(i) == 2 ? 0 : 1;
        }
        return count;
    }

    private static ThreadViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHost.idle();
        return (ThreadViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static HelperPartyViewHolder nearbyRow(RecyclerView nearby, int position) {
        nearby.scrollToPosition(position);
        AppHost.idle();
        return (HelperPartyViewHolder) nearby.findViewHolderForAdapterPosition(position);
    }

    private static HelperPartyViewHolder nearbyRow(RecyclerView nearby, String title) {
        for (int i = 0; i < nearby.getAdapter().getItemCount(); i++) {
            if (title.equals(nearbyTitle(nearby, i))) {
                return nearbyRow(nearby, i);
            }
        }
        throw new AssertionError("no nearby chat " + title);
    }

    private static String nearbyTitle(RecyclerView nearby, int position) {
        return ((TextView) nearbyRow(nearby, position).itemView.findViewById(R.id.chat_name)).getText().toString();
    }

}
