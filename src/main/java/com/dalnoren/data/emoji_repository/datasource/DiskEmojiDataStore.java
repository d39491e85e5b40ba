/*
 * Serves emoji reads from the shared EmojiCache without any network call; EmojiDataStoreFactory
 * returns this store when the needed cache entry exists and has not expired. Reads pass straight
 * to cache getters keyed by the request's uuid, or by origin and status, and recents are ordered
 * here by their stored values. Every create, update, delete, like, search, listing, shop, price
 * and payment method throws a RuntimeException at once, so those calls go through
 * CloudEmojiDataStore. incrementEmojiStats is the one write this store supports, recording usage
 * straight into the cache.
 */
package com.dalnoren.data.emoji_repository.datasource;

import com.dalnoren.data.cache.EmojiCache;
import com.dalnoren.data.entity.emoji.EmojiEntity;
import com.dalnoren.data.entity.emoji.EmojiSetEntity;
import com.dalnoren.data.entity.emoji.EmojiSetsEntity;
import com.dalnoren.data.entity.emoji.EmojisEntity;
import com.dalnoren.data.entity.emojisetcategory.EmojiSetCategoriesEntity;
import com.dalnoren.data.entity.price.PricesEntity;
import com.dalnoren.data.entity.shop.ShopItemsEntity;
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

import java.util.Map;

public class DiskEmojiDataStore implements EmojiDataStore {

    /**
     * This is the same instance that CloudEmojiDataStore fills from the network.
     */
    private final EmojiCache emojiCache;

    public DiskEmojiDataStore(EmojiCache emojiCache) {
        this.emojiCache = emojiCache;
    }

    @Override
    public Observable<EmojiSetsEntity> getMyEmojiSets(GetMyEmojiSets.Params params) {
        // The cache getter takes origin before status, while the cloud store's putMyEmojiSets
        // passes status before origin, so each call keeps its own argument order.
        return this.emojiCache.getMyEmojiSets(params.getOrigin(), params.getStatus());
    }

    @Override
    public Observable<EmojiSetEntity> getEmojiSetDetail(GetEmojiSetDetail.Params params) {
        // There is no existence check here; the factory's createEmojiSet checks isEmojiSetCached
        // for this uuid before choosing this store.
        return this.emojiCache.getEmojiSetDetail(params.getUuid());
    }

    @Override
    public Observable<EmojisEntity> getEmojisInSet(GetEmojisInSet.Params params) {
        // This uses the same set uuid key that CloudEmojiDataStore.getEmojisInSet stores under.
        return this.emojiCache.getEmojisInSet(params.getUuid());
    }

    @Override
    public Observable<EmojiSetEntity> createEmojiSet(CreateEmojiSet.Params params) {
        // Throws at call time, not as an Observable error, so a subscriber's onError never
        // receives it.
        throw new RuntimeException("Unsupported operation!!");
    }

    @Override
    public Observable<EmojiEntity> createEmoji(CreateEmoji.Params params) {
        throw new RuntimeException("Unsupported operation!!");
    }

    @Override
    public Observable<EmojiEntity> updateEmoji(UpdateEmoji.Params params) {
        throw new RuntimeException("Unsupported operation!!");
    }

    @Override
    public Observable<EmojiSetEntity> updateEmojiSet(UpdateEmojiSet.Params params) {
        throw new RuntimeException("Unsupported operation!!");
    }

    @Override
    public Observable<Boolean> deleteEmojiSet(DeleteEmojiSet.Params params) {
        throw new RuntimeException("Unsupported operation!!");
    }

    @Override
    public Observable<EmojiEntity> getEmoji(GetEmoji.Params params) {
        // The factory's createEmoji checks isEmojiCached for this uuid before choosing this store;
        // the cloud getEmoji stores single emojis with a null set uuid.
        return this.emojiCache.getEmoji(params.getUuid());
    }

    @Override
    public Observable<EmojisEntity> searchEmojis(SearchEmojis.Params params) {
        throw new RuntimeException("Unsupported operation!!");
    }

    @Override
    public void incrementEmojiStats(String text) {
        // Only this store records usage, since CloudEmojiDataStore.incrementEmojiStats throws, so
        // call it on a disk store.
        this.emojiCache.incrementEmojiStats(text);
    }

    @Override
    public Observable<String> getRecentEmojis(SecurityParams params) {
        // Negating compareTo sorts entries by value from highest to lowest, and only the keys are
        // emitted; for example, a=3, b=7, c=5 emits "b", "c", "a". sorted gathers every entry
        // first, so nothing is emitted until the cache observable completes.
        return this.emojiCache.getRecentEmojis().sorted((t1, t2) -> t1.getValue().compareTo(t2.getValue()) * -1).map(Map.Entry::getKey);
    }

    @Override
    public Observable<EmojiSetCategoriesEntity> getEmojiSetCategories(GetEmojiSetCategories.Params params) {
        // The whole params object is passed, and the cache decides what to read from it.
        return this.emojiCache.getCategories(params);
    }

    @Override
    public Observable<EmojiSetsEntity> getEmojiSets(GetEmojiSets.Params params) {
        throw new RuntimeException("Unsupported operation!!");
    }

    @Override
    public Observable<Boolean> likeEmojiSet(LikeEmojiSet.Params params) {
        throw new RuntimeException("Unsupported operation!!");
    }

    @Override
    public Observable<Boolean> unlikeEmojiSet(UnlikeEmojiSet.Params params) {
        throw new RuntimeException("Unsupported operation!!");
    }

    @Override
    public Observable<ShopItemsEntity> getShopItems(GetShopItems.Params params) {
        throw new RuntimeException("Unsupported operation!!");
    }

    @Override
    public Observable<EmojiSetsEntity> getPurchasedEmojiSets(GetPurchasedEmojiSets.Params params) {
        throw new RuntimeException("Unsupported operation!!");
    }

    @Override
    public Observable<String> setupPayment(SetupPayment.Params params) {
        throw new RuntimeException("Unsupported operation!!");
    }

    @Override
    public Observable<Boolean> verifyPayment(VerifyPayment.Params params) {
        throw new RuntimeException("Unsupported operation!!");
    }

    @Override
    public Observable<Boolean> deleteEmoji(DeleteEmoji.Params params) {
        throw new RuntimeException("Unsupported operation!!");
    }

    @Override
    public Observable<Boolean> purchaseFreeEmojiSet(PurchaseFree.Params params) {
        throw new RuntimeException("Unsupported operation!!");
    }

    @Override
    public Observable<PricesEntity> getPrices(SecurityParams params) {
        throw new RuntimeException("Unsupported operation!!");
    }
}
