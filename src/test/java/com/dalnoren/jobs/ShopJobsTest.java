package com.dalnoren.jobs;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.adyen.core.PaymentRequest;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.host.AppHost;
import com.dalnoren.host.Backend;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;
import com.dalnoren.presentation.shop_item_detail.presenter.ShopItemDetailPresenter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static com.dalnoren.jobs.EmojiJobsTest.PHONE;
import static com.dalnoren.jobs.EmojiJobsTest.data;
import static com.dalnoren.jobs.EmojiJobsTest.emojiTab;
import static com.dalnoren.jobs.EmojiJobsTest.error;
import static com.dalnoren.jobs.EmojiJobsTest.field;
import static com.dalnoren.jobs.EmojiJobsTest.names;
import static com.dalnoren.jobs.EmojiJobsTest.on;
import static com.dalnoren.jobs.EmojiJobsTest.row;
import static com.dalnoren.jobs.EmojiJobsTest.set;
import static com.dalnoren.jobs.EmojiJobsTest.shopSet;
import static com.dalnoren.jobs.EmojiJobsTest.signIn;
import static com.dalnoren.jobs.EmojiJobsTest.string;
import static com.dalnoren.jobs.EmojiJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop, buying and claiming sets, purchased sets, celebrity requests, public sets. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    @Before
    @org.junit.After
    public void freshProcess() throws Exception {
        new EmojiJobsTest().freshProcess();
    }

    /** The phone's clock moves on (the app waits before it searches what is typed). */
    static void later(int millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppHost.settle();
    }

    /** From the dashboard: the emoji tab, then the shop's categories. */
    static Activity shop(Activity dashboard, int sets) throws Exception {
        Activity shop = AppHost.click(emojiTab(dashboard, sets).findViewById(R.id.shop));
        ViewGroup rows = shop.findViewById(R.id.container);
        AppHost.await(() -> rows.getChildCount() > 0);
        return shop;
    }

    static ListItem category(Activity shop, String name) {
        ViewGroup rows = shop.findViewById(R.id.container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((ListItem) rows.getChildAt(i)).getName().equals(name)) {
                return (ListItem) rows.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    /** A category's sections, once each has answered. */
    static RecyclerView sections(Activity shop, String category) throws Exception {
        Activity sets = AppHost.click(category(shop, category));
        RecyclerView list = sets.findViewById(R.id.rvEmojis);
        AppHost.await(() -> names(list).contains(string(R.string.all_sets)) && names(list).size() > 7);
        return list;
    }

    static String plural(int count) {
        return RuntimeEnvironment.getApplication().getResources()
                .getQuantityString(R.plurals.shop_emoji_category_size, count, count);
    }

    static boolean purchased(Backend me, String name) throws Exception {
        for (JsonElement set : me.get("/api/me/emoji-sets?origin=purchased").getAsJsonObject().getAsJsonArray("data")) {
            if (set.getAsJsonObject().get("name").getAsString().equals(name)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ the shop

    @Test
    public void shopEntry() throws Exception {
        Backend me = Backend.register(PHONE + "80", "Sam", "Shop");
        me.post("/api/emoji-sets/shop/" + shopSet(me, "Happy faces") + "/purchase-free", "{}");
        Activity shop = shop(signIn(PHONE + "80"), 1);

        ViewGroup rows = shop.findViewById(R.id.container);
        int i = 0;
        for (JsonElement c : me.get("/api/emoji-sets/categories").getAsJsonObject().getAsJsonArray("data")) {
            ListItem row = (ListItem) rows.getChildAt(i++);
            assertEquals(c.getAsJsonObject().get("name").getAsString(), row.getName());
            assertEquals(plural(c.getAsJsonObject().get("emoji_sets_count").getAsInt()), row.getDescription());
            assertEquals(View.VISIBLE, row.findViewById(R.id.icon).getVisibility());
        }
        assertEquals(i, rows.getChildCount());
        assertEquals(plural(1), ((ListItem) shop.findViewById(R.id.category_purchased)).getDescription());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.category_celebrity_request).getVisibility());
    }

    @Test
    public void shopSectionsAndSearch() throws Exception {
        Backend.register(PHONE + "81", "Sam", "Search");
        RecyclerView list = sections(shop(signIn(PHONE + "81"), 0), "Nature");
        assertTrue(names(list).containsAll(java.util.Arrays.asList(string(R.string.hot_realmoji_sets), "Cat moods",
                "Dog days", string(R.string.best_sell_sets), string(R.string.best_free_sets),
                string(R.string.sets_not_found_for_category_x, "Nature"))));

        Activity sets = AppHost.current();
        ((android.support.v7.widget.Toolbar) sets.findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.action_search, 0);
        AppHost.find(sets.findViewById(R.id.searchView), EditText.class).setText("dog");
        later(300);
        AppHost.await(() -> !names(list).contains("Cat moods"));
        assertEquals(4, Collections.frequency(names(list), "Dog days") + Collections.frequency(names(list),
                string(R.string.sets_not_found_for_category_x, "Nature")));
    }

    @Test
    public void seeAllOfOneCollection() throws Exception {
        Backend.register(PHONE + "82", "Sam", "All");
        RecyclerView list = sections(shop(signIn(PHONE + "82"), 0), "Users");
        AppHost.click(row(list, string(R.string.best_free_sets)).findViewById(R.id.btSeeAll));
        Activity all = AppHost.current();
        assertEquals("ShopSeeAllActivity", all.getClass().getSimpleName());
        RecyclerView items = all.findViewById(R.id.rvList);
        AppHost.await(() -> items.getAdapter() != null && names(items).contains("Happy faces"));
        assertFalse(names(items).contains("Cat moods"));
    }

    // ------------------------------------------------------------------ buying and claiming sets

    /** A paid set stays unpaid (the store refuses; a paid receipt is refused by the backend), a free one is claimed. */
    @Test
    public void buyRefusedClaimFree() throws Exception {
        Backend me = Backend.register(PHONE + "83", "Sam", "Buyer");
        Activity shop = shop(signIn(PHONE + "83"), 0);
        AppHost.click(row(sections(shop, "Nature"), "Cat moods"));
        Activity detail = AppHost.current();
        assertEquals("Cat moods", text(detail, R.id.toolbar_title));
        assertEquals(string(R.string.buy_set), text(detail, R.id.btLike));

        AppHost.click(detail.findViewById(R.id.btLike));
        assertEquals(string(R.string.payment_error), ShadowToast.getTextOfLatestToast());
        BillingClient.Store store = BillingClient.store;
        try {
            BillingClient.store = params -> {
                try {
                    return new BillingClient.Answer(BillingClient.BillingResponse.OK, Collections.singletonList(new Purchase(
                            "{\"productId\":\"" + params.getSku() + "\",\"purchaseToken\":\"paid-83\"}", "signature")));
                } catch (org.json.JSONException e) {
                    throw new AssertionError(e);
                }
            };
            ShadowToast.reset();
            AppHost.click(detail.findViewById(R.id.btLike));
            AppHost.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(string(R.string.payment_error), ShadowToast.getTextOfLatestToast());
        } finally {
            BillingClient.store = store;
        }

        AppHost.back();
        AppHost.back();
        AppHost.click(row(sections(shop, "Users"), "Happy faces"));
        Activity free = AppHost.current();
        AppHost.click(free.findViewById(R.id.btLike));
        AppHost.await(() -> AppHost.current() != free);
        assertEquals(string(R.string.payment_successful), ShadowToast.getTextOfLatestToast());
        assertTrue(purchased(me, "Happy faces"));
    }

    /** No screen starts the card payment; the shop item's presenter has it, and the backend refuses it. */
    @Test
    public void cardPaymentSetupRefused() throws Exception {
        Backend.register(PHONE + "84", "Sam", "Card");
        Activity shop = shop(signIn(PHONE + "84"), 0);
        AppHost.click(row(sections(shop, "Nature"), "Dog days"));
        Activity detail = AppHost.current();
        ShopItemDetailPresenter presenter = (ShopItemDetailPresenter) field(detail, "mPresenter");
        byte[][] paymentData = new byte[1][];
        presenter.setupPayment((ShopItem) detail.getIntent().getSerializableExtra("SHOP_ITEM"), "adyen-token",
                new PaymentRequest(), data -> paymentData[0] = data);
        AppHost.await(() -> !ShadowLog.getLogsForTag("PaymentRequest").isEmpty());
        assertEquals("Payment request cancelled", ShadowLog.getLogsForTag("PaymentRequest").get(0).msg);
        assertEquals(null, paymentData[0]);
    }

    // ------------------------------------------------------------------ purchased sets, celebrity requests

    @Test
    public void purchasedSets() throws Exception {
        Backend me = Backend.register(PHONE + "85", "Sam", "Owner");
        me.post("/api/emoji-sets/shop/" + shopSet(me, "Happy faces") + "/purchase-free", "{}");
        Activity shop = shop(signIn(PHONE + "85"), 1);
        Activity bought = AppHost.click(shop.findViewById(R.id.category_purchased));
        RecyclerView list = bought.findViewById(R.id.rvList);
        AppHost.await(() -> list.getAdapter() != null && names(list).contains("Happy faces"));

        AppHost.click(row(list, "Happy faces").findViewById(R.id.root));
        Activity set = AppHost.current();
        RecyclerView emojis = set.findViewById(R.id.emojis_list);
        AppHost.await(() -> emojis.getAdapter() != null && emojis.getAdapter().getItemCount() == 2);
        assertEquals("Happy faces", text(set, R.id.toolbar_title));
        // Someone else's set: nothing to edit or add.
        assertEquals(View.GONE, set.findViewById(R.id.edit_button).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.plus_button).getVisibility());
    }

    @Test
    public void celebrityRequest() throws Exception {
        Backend.register(PHONE + "86", "Sam", "Fan");
        Activity shop = shop(signIn(PHONE + "86"), 0);
        Activity request = AppHost.click(shop.findViewById(R.id.category_celebrity_request));
        AppHost.click(request.findViewById(R.id.send_message));
        assertEquals(string(R.string.error_celebrity_request_empty), error());
        ((EditText) request.findViewById(R.id.request)).setText("A famous singer");
        AppHost.click(request.findViewById(R.id.send_message));
        AppHost.await(() -> AppHost.current() == shop);
    }

    // ------------------------------------------------------------------ public sets

    static Activity publicSets(Activity dashboard) throws Exception {
        Activity list = AppHost.click(emojiTab(dashboard, 0).findViewById(R.id.public_emoji));
        RecyclerView sets = list.findViewById(R.id.emoji_set_list);
        AppHost.await(() -> sets.getAdapter() != null && sets.getAdapter().getItemCount() > 1);
        return list;
    }

    /** Another person's public sets, browsed by category, searched, and paged (15 a page). */
    @Test
    public void browsePublicSets() throws Exception {
        Backend pia = Backend.register(PHONE + "87", "Pia", "Maker");
        for (int i = 1; i <= 16; i++) {
            set(pia, "Leaf " + i, 0, true);
        }
        pia.post("/api/me/emoji-sets", "{\"name\":\"Stone\",\"public\":true,\"category\":\"6f1d3c2a-0b1e-4c51-9a70-1f2e3d4c5b05\"}");
        Backend.register(PHONE + "88", "Sam", "Browser");
        Activity list = publicSets(signIn(PHONE + "88"));
        RecyclerView sets = list.findViewById(R.id.emoji_set_list);
        assertEquals(16, sets.getAdapter().getItemCount());

        sets.scrollBy(0, 100000);
        AppHost.await(() -> sets.getAdapter().getItemCount() > 16);
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        assertEquals(string(R.string.all), tabs.getTabAt(0).getText().toString());
        tabs.getTabAt(5).select();
        AppHost.await(() -> names(sets).contains("Stone"));
        assertEquals(java.util.Arrays.asList("Stone", ""), names(sets));

        tabs.getTabAt(0).select();
        AppHost.await(() -> names(sets).size() == 16);
        ((EditText) list.findViewById(R.id.search_field)).setText("Leaf 1");
        later(300);
        AppHost.await(() -> names(sets).size() == 9);
        assertEquals(java.util.Arrays.asList("Leaf 1", "Leaf 10", "Leaf 11", "Leaf 12", "Leaf 13", "Leaf 14", "Leaf 15",
                "Leaf 16", ""), names(sets));
    }

    @Test
    public void likeUnlikeAndAuthor() throws Exception {
        Backend pia = Backend.register(PHONE + "89", "Pia", "Author");
        String pebble = set(pia, "Pebble", 1, true);
        Backend.register(PHONE + "90", "Sam", "Liker");
        Activity list = publicSets(signIn(PHONE + "90"));
        ((EditText) list.findViewById(R.id.search_field)).setText("Pebble");
        later(300);
        RecyclerView sets = list.findViewById(R.id.emoji_set_list);
        AppHost.await(() -> names(sets).contains("Pebble"));
        AppHost.click(row(sets, "Pebble"));
        Activity detail = AppHost.current();
        assertEquals("Nature", text(detail, R.id.tvCategory));

        AppHost.click(detail.findViewById(R.id.btLike));
        AppHost.await(() -> likes(pia, pebble) == 1);
        assertEquals("1", text(detail, R.id.tvLikes));
        AppHost.click(detail.findViewById(R.id.btUnlike));
        AppHost.await(() -> likes(pia, pebble) == 0);
        assertEquals("0", text(detail, R.id.tvLikes));

        View avatar = AppHost.find(detail.findViewById(R.id.avatar), com.mikhaellopez.circularimageview.CircularImageView.class);
        Activity author = AppHost.click(avatar);
        assertEquals("UserDetailActivity", author.getClass().getSimpleName());
    }

    static int likes(Backend owner, String set) {
        try {
            JsonObject s = data(owner.get("/api/me/emoji-sets/" + set));
            return s.get("likes_count").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
