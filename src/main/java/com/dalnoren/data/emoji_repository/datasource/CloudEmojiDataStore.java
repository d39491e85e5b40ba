/*
 * Fetches emoji data through EmojiRestApi and writes each result into the shared EmojiCache as it
 * passes, so DiskEmojiDataStore can later serve the same data from that cache. Each caching method
 * returns the REST observable with a doOnNext side effect attached. The cache update therefore
 * runs only when the server emits a value, and a failed request leaves the cache unchanged. Set
 * listing, shop, price, payment setup and free purchase pass straight through without touching the
 * cache, while verifyPayment clears it entirely. The stats and recents methods throw here;
 * DiskEmojiDataStore implements them against the cache.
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
import com.dalnoren.data.net.emoji.EmojiRestApi;
import com.dalnoren.domain.entity.Emoji;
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

import java.util.ArrayList;
import java.util.List;

public class CloudEmojiDataStore implements EmojiDataStore {

    /**
     * The factory gives this same instance to DiskEmojiDataStore, so every write made here is what
     * that store later reads.
     */
    private final EmojiCache emojiCache;
    private final EmojiRestApi emojiRestApi;

    public CloudEmojiDataStore(EmojiCache emojiCache, EmojiRestApi emojiRestApi) {
        this.emojiCache = emojiCache;
        this.emojiRestApi = emojiRestApi;
    }

    @Override
    public Observable<EmojiSetsEntity> getMyEmojiSets(GetMyEmojiSets.Params params) {
        // The sets are stored under the status and origin from the request, so a later disk read
        // must use the same pair to find them.
        return this.emojiRestApi.getMyEmojiSets(params)
                .doOnNext(emojiSets -> emojiCache.putMyEmojiSets(emojiSets, params.getStatus(), params.getOrigin()));
    }

    @Override
    public Observable<EmojiSetEntity> getEmojiSetDetail(GetEmojiSetDetail.Params params) {
        return this.emojiRestApi.getEmojiSetDetail(params)
                .doOnNext(emojiCache::put);
    }

    @Override
    public Observable<EmojisEntity> getEmojisInSet(GetEmojisInSet.Params params) {
        return this.emojiRestApi.getEmojisInSet(params)
                .doOnNext(emojis -> emojiCache.put(emojis, params.getUuid()));
    }

    @Override
    public Observable<EmojiSetEntity> createEmojiSet(CreateEmojiSet.Params params) {
        return this.emojiRestApi.createEmojiSet(params)
                .doOnNext(emojiSetEntity -> {
                    // A new set goes into both the general set entries and the user's own sets, so
                    // both views see it without another fetch.
                    emojiCache.put(emojiSetEntity);
                    emojiCache.putMyEmojiSet(emojiSetEntity);
                });
    }

    @Override
    public Observable<EmojiEntity> createEmoji(CreateEmoji.Params params) {
        return this.emojiRestApi.createEmoji(params)
                .doOnNext(emojiEntity -> {
                    // The set uuid comes from params rather than the returned entity, so
                    // params.getEmojiSet() must be non-null; an exception thrown inside doOnNext
                    // reaches subscribers as onError instead of an emission.
                    emojiCache.put(emojiEntity, params.getEmojiSet().getUuid());
                    emojiCache.putMyEmoji(emojiEntity, params.getEmojiSet().getUuid());
                });
    }

    @Override
    public Observable<EmojiEntity> updateEmoji(UpdateEmoji.Params params) {
        return this.emojiRestApi.updateEmoji(params)
                .doOnNext(emojiEntity -> {
                    emojiCache.put(emojiEntity, params.getEmojiSet().getUuid());
                    emojiCache.putMyEmoji(emojiEntity, params.getEmojiSet().getUuid());
                });
    }

    @Override
    public Observable<EmojiSetEntity> updateEmojiSet(UpdateEmojiSet.Params params) {
        return this.emojiRestApi.updateEmojiSet(params)
                .doOnNext(emojiSet -> {
                    // Uses update rather than put, so the entries already cached for this set are
                    // changed in both collections.
                    emojiCache.updateEmojiSet(emojiSet);
                    emojiCache.updateMyEmojiSet(emojiSet);
                });
    }

    @Override
    public Observable<Boolean> deleteEmojiSet(DeleteEmojiSet.Params params) {
        return this.emojiRestApi.deleteEmojiSet(params)
                .doOnNext(success -> {
                    // This runs for any emitted Boolean, true or false, and drops the set from
                    // both collections and its emojis from recents.
                    emojiCache.removeEmojiSet(params.getEmojiSet().getUuid());
                    emojiCache.removeMyEmojiSet(params.getEmojiSet().getUuid());
                    emojiCache.removeFromRecents(params.getEmojiSet().getEmojis());
                });
    }

    @Override
    public Observable<EmojiEntity> getEmoji(GetEmoji.Params params) {
        return this.emojiRestApi.getEmoji(params)
                .doOnNext(emojiEntity -> emojiCache.put(emojiEntity, null));
    }

    @Override
    public Observable<EmojisEntity> searchEmojis(SearchEmojis.Params params) {
        return this.emojiRestApi.searchEmojis(params)
                .doOnNext(emojiCache::put);
    }

    @Override
    public void incrementEmojiStats(String text) {
        // Throws as soon as it is called, before any Observable exists, so only a try/catch around
        // the call sees it, not an onError handler.
        throw new RuntimeException("Unsupported Operation!!");
    }

    @Override
    public Observable<String> getRecentEmojis(SecurityParams params) {
        throw new RuntimeException("Unsupported Operation!!");
    }

    @Override
    public Observable<EmojiSetCategoriesEntity> getEmojiSetCategories(GetEmojiSetCategories.Params params) {
        return this.emojiRestApi.getEmojiSetCategories(params)
                .doOnNext(emojiCache::put);
    }

    @Override
    public Observable<EmojiSetsEntity> getEmojiSets(GetEmojiSets.Params params) {
        // The listing goes uncached, so EmojiDataStoreFactory has no disk path for it.
        return this.emojiRestApi.getEmojiSets(params);
    }

    @Override
    public Observable<Boolean> likeEmojiSet(LikeEmojiSet.Params params) {
        return this.emojiRestApi.likeEmojiSet(params)
                .doOnNext((success) -> this.emojiCache.likeEmojiSet(params.getEmojiSetUuid()));
    }

    @Override
    public Observable<Boolean> unlikeEmojiSet(UnlikeEmojiSet.Params params) {
        return this.emojiRestApi.unlikeEmojiSet(params)
                .doOnNext((success) -> this.emojiCache.unlikeEmojiSet(params.getEmojiSetUuid()));
    }

    @Override
    public Observable<ShopItemsEntity> getShopItems(GetShopItems.Params params) {
        return this.emojiRestApi.getShopItems(params);
    }

    @Override
    public Observable<EmojiSetsEntity> getPurchasedEmojiSets(GetPurchasedEmojiSets.Params params) {
        return this.emojiRestApi.getPurchasedEmojiSets(params);
    }

    @Override
    public Observable<String> setupPayment(SetupPayment.Params params) {
        return this.emojiRestApi.setupPayment(params);
    }

    @Override
    public Observable<Boolean> verifyPayment(VerifyPayment.Params params) {
        return this.emojiRestApi.verifyPayment(params)
                .doOnNext((success) -> this.emojiCache.evictAll());
    }

    @Override
    public Observable<PricesEntity> getPrices(SecurityParams params) {
        return this.emojiRestApi.getPrices(params);
    }

    @Override
    public Observable<Boolean> deleteEmoji(DeleteEmoji.Params params) {
        return this.emojiRestApi.deleteEmoji(params)
                .doOnNext((success) -> {
                    // The set uuid is needed alongside the emoji uuid, because the emoji is
                    // removed from that set's entries and from the user's own emojis.
                    this.emojiCache.removeEmoji(params.getEmoji().getUuid(), params.getEmojiSet().getUuid());
                    this.emojiCache.removeMyEmoji(params.getEmoji().getUuid(), params.getEmojiSet().getUuid());
                    // removeFromRecents takes a list, so the single deleted emoji is wrapped in
                    // one, as deleteEmojiSet passes the whole set's list.
                    List<Emoji> emojis = new ArrayList<>();
                    emojis.add(params.getEmoji());
                    this.emojiCache.removeFromRecents(emojis);
                });
    }

    @Override
    public Observable<Boolean> purchaseFreeEmojiSet(PurchaseFree.Params params) {
        // The purchase result is returned without any cache update.
        return this.emojiRestApi.purchaseFreeEmojiSet(params);
    }
}
