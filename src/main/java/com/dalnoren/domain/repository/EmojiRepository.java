/*
 * Declares the data contract for emoji sets, single emojis, categories, prices, payments and shop
 * items, and every member except incrementEmojiStats hands back an RxJava Observable. Most calls
 * take the matching interactor's Params object, while getPrices and getRecentEmojis need only
 * SecurityParams. Reads yield entities or lists, create and update calls yield the saved EmojiSet
 * or Emoji, and delete, like, unlike and free-purchase calls yield a Boolean. Paid purchases are
 * split into setupPayment, which yields a String, and verifyPayment, which yields a Boolean.
 */
package com.dalnoren.domain.repository;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.EmojiSetCategory;
import com.dalnoren.domain.entity.EmojiSets;
import com.dalnoren.domain.entity.Price;
import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.domain.interactor.CreateEmoji;
import com.dalnoren.domain.interactor.CreateEmojiSet;
import com.dalnoren.domain.interactor.DeleteEmoji;
import com.dalnoren.domain.interactor.DeleteEmojiSet;
import com.dalnoren.domain.interactor.GetEmoji;
import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.dalnoren.domain.interactor.GetEmojiSetDetail;
import com.dalnoren.domain.interactor.GetEmojiSets;
import com.dalnoren.domain.interactor.GetEmojisInSet;
import com.dalnoren.domain.interactor.GetMyEmojiSets;
import com.dalnoren.domain.interactor.GetPurchasedEmojiSets;
import com.dalnoren.domain.interactor.GetShopItems;
import com.dalnoren.domain.interactor.LikeEmojiSet;
import com.dalnoren.domain.interactor.PurchaseFree;
import com.dalnoren.domain.interactor.SearchEmojis;
import com.dalnoren.domain.interactor.SetupPayment;
import com.dalnoren.domain.interactor.UnlikeEmojiSet;
import com.dalnoren.domain.interactor.UpdateEmoji;
import com.dalnoren.domain.interactor.UpdateEmojiSet;
import com.dalnoren.domain.interactor.VerifyPayment;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.util.List;

public interface EmojiRepository {

    /**
     * Browsed and purchased sets share the EmojiSets wrapper type, so one mapping of the result
     * can serve both calls.
     */
    Observable<EmojiSets> getEmojiSets(GetEmojiSets.Params params);
    Observable<EmojiSets> getPurchasedEmojiSets(GetPurchasedEmojiSets.Params params);
    Observable<EmojiSet> getEmojiSetDetail(GetEmojiSetDetail.Params params);
    Observable<List<EmojiSetCategory>> getEmojiSetCategories(GetEmojiSetCategories.Params params);

    /**
     * Takes nothing but SecurityParams, so no filter beyond what that object carries can narrow
     * the price list.
     */
    Observable<List<Price>> getPrices(SecurityParams params);

    Observable<List<Emoji>> searchEmojis(SearchEmojis.Params params);
    Observable<List<Emoji>> getEmojisInSet(GetEmojisInSet.Params params);
    Observable<Emoji> getEmoji(GetEmoji.Params params);
    Observable<List<EmojiSet>> getMyEmojiSets(GetMyEmojiSets.Params params);
    Observable<Boolean> deleteEmojiSet(DeleteEmojiSet.Params params);

    Observable<EmojiSet> updateEmojiSet(UpdateEmojiSet.Params params);
    Observable<EmojiSet> createEmojiSet(CreateEmojiSet.Params params);
    Observable<Emoji> updateEmoji(UpdateEmoji.Params params);
    Observable<Emoji> createEmoji(CreateEmoji.Params params);
    Observable<Boolean> deleteEmoji(DeleteEmoji.Params params);
    Observable<Boolean> likeEmojiSet(LikeEmojiSet.Params params);
    Observable<Boolean> unlikeEmojiSet(UnlikeEmojiSet.Params params);
    Observable<Boolean> purchaseFreeEmojiSet(PurchaseFree.Params params);

    // Purchase
    Observable<String> setupPayment(SetupPayment.Params params);
    Observable<Boolean> verifyPayment(VerifyPayment.Params params);

    /**
     * Unlike the other emoji reads, this is typed to emit Emoji values one at a time rather than
     * as a List, again built from SecurityParams alone.
     */
    Observable<Emoji> getRecentEmojis(SecurityParams securityParams);
    /**
     * The only synchronous member here: it returns void, so a caller has no result to observe for
     * the message text it passes.
     */
    void incrementEmojiStats(String messageText);

    Observable<List<ShopItem>> getShopItems(GetShopItems.Params params);
}
