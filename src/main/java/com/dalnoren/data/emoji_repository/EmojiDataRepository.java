/*
 * Implements the domain emoji repository. On each call it asks the injected factory for an
 * EmojiDataStore, delegates to it, and maps the returned data entities to domain objects with the
 * entity mappers. Writes, search, set browsing, shop, price and payment calls use the cloud store.
 * The user's own sets, emoji stats and recent emojis start from the disk store, and single emojis,
 * set details, categories and purchased sets use stores the factory builds for the given uuid or
 * flag. The repository holds no state beyond the factory; only getMyEmojiSets combines two stores,
 * and getRecentEmojis chains into getEmoji.
 */
package com.dalnoren.data.emoji_repository;

import com.dalnoren.data.emoji_repository.datasource.EmojiDataStore;
import com.dalnoren.data.emoji_repository.datasource.EmojiDataStoreFactory;
import com.dalnoren.data.entity.emoji.EmojiSetsEntity;
import com.dalnoren.data.entity.emoji.mapper.EmojiEntityDataMapper;
import com.dalnoren.data.entity.emojisetcategory.mapper.EmojiSetCategoriesDataMapper;
import com.dalnoren.data.entity.price.mapper.PriceDataMapper;
import com.dalnoren.data.entity.shop.mapper.ShopEntityDataMapper;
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
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * {@link EmojiRepository} for retrieving data.
 */
public class EmojiDataRepository implements EmojiRepository {

    /**
     * The only dependency: every method asks it for a store, so the factory's create methods
     * decide which source serves each call.
     */
    private final EmojiDataStoreFactory dataStoreFactory;

    /**
     * Package-private constructor; code outside the package gets instances through injection or
     * the factory's static helper.
     */
    @Inject
    EmojiDataRepository(EmojiDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Observable<List<EmojiSet>> getMyEmojiSets(final GetMyEmojiSets.Params params) {
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createDiskDataStore();
        Observable<EmojiSetsEntity> observable = emojiDataStore.getMyEmojiSets(params);
        // An empty Observable completes at once, so in that case the merge reduces to the disk
        // result alone.
        Observable<EmojiSetsEntity> entityObservable = Observable.empty();
        // Only hit the cloud when asked to or when nothing is cached yet
        if (params.isFromInternet() || !this.dataStoreFactory.areEmojisCached()) {
            // Both stores receive the same params object.
            entityObservable = this.dataStoreFactory.createCloudDataStore().getMyEmojiSets(params);
        }
        return Observable.mergeDelayError(observable, entityObservable)
                .map(EmojiEntityDataMapper::transformList);
    }

    @Override
    public Observable<EmojiSet> getEmojiSetDetail(GetEmojiSetDetail.Params params) {
        // The factory picks the store from the set's uuid.
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createEmojiSet(params.getUuid());
        return emojiDataStore.getEmojiSetDetail(params)
                .map(EmojiEntityDataMapper::transform);
    }

    @Override
    public Observable<List<Emoji>> getEmojisInSet(GetEmojisInSet.Params params) {
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createEmojiSet(params.getUuid());
        return emojiDataStore.getEmojisInSet(params)
                .map(EmojiEntityDataMapper::transform);
    }

    @Override
    public Observable<EmojiSet> createEmojiSet(CreateEmojiSet.Params params) {
        // Creating, updating and deleting go straight to the cloud store, and nothing here writes
        // to the disk store afterwards.
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createCloudDataStore();
        return emojiDataStore.createEmojiSet(params)
                .map(EmojiEntityDataMapper::transform);
    }

    @Override
    public Observable<Emoji> createEmoji(CreateEmoji.Params params) {
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createCloudDataStore();
        return emojiDataStore.createEmoji(params)
                .map(EmojiEntityDataMapper::transform);
    }

    @Override
    public Observable<Emoji> updateEmoji(UpdateEmoji.Params params) {
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createCloudDataStore();
        return emojiDataStore.updateEmoji(params)
                .map(EmojiEntityDataMapper::transform);
    }

    @Override
    public Observable<EmojiSet> updateEmojiSet(UpdateEmojiSet.Params params) {
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createCloudDataStore();
        return emojiDataStore.updateEmojiSet(params)
                .map(EmojiEntityDataMapper::transform);
    }

    @Override
    public Observable<Boolean> deleteEmojiSet(DeleteEmojiSet.Params params) {
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createCloudDataStore();
        // The Boolean result is passed through unmapped, as are the other Boolean and String
        // results below.
        return emojiDataStore.deleteEmojiSet(params);
    }

    @Override
    public Observable<Emoji> getEmoji(GetEmoji.Params params) {
        // As with set detail, the store is chosen by the emoji's uuid, which lets getRecentEmojis
        // reuse this method for each id.
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createEmoji(params.getUuid());
        return emojiDataStore.getEmoji(params)
                .map(EmojiEntityDataMapper::transform);
    }

    @Override
    public Observable<List<Emoji>> searchEmojis(SearchEmojis.Params params) {
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createCloudDataStore();
        return emojiDataStore.searchEmojis(params)
                .map(EmojiEntityDataMapper::transform);
    }

    @Override
    public void incrementEmojiStats(String messageText) {
        // Returns nothing and hands the message text straight to the disk store, without wrapping
        // the call in an Observable.
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createDiskDataStore();
        emojiDataStore.incrementEmojiStats(messageText);
    }

    @Override
    public Observable<Emoji> getRecentEmojis(SecurityParams params) {
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createDiskDataStore();

        // The disk store emits emoji uuids. Each uuid becomes a GetEmoji request carrying the
        // caller's token and is resolved through getEmoji.
        return emojiDataStore.getRecentEmojis(params)
                .concatMap(s -> {
                    GetEmoji.Params getEmojiParams = new GetEmoji.Params(s);
                    getEmojiParams.setToken(params.getToken());
                    return getEmoji(getEmojiParams);
                });
    }

    @Override
    public Observable<List<EmojiSetCategory>> getEmojiSetCategories(GetEmojiSetCategories.Params params) {
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createCategories();
        return emojiDataStore.getEmojiSetCategories(params)
                .map(EmojiSetCategoriesDataMapper::transform);
    }

    @Override
    public Observable<EmojiSets> getEmojiSets(GetEmojiSets.Params params) {
        // Browsing all sets always goes to the cloud, unlike getMyEmojiSets.
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createCloudDataStore();
        return emojiDataStore.getEmojiSets(params)
                .map(EmojiEntityDataMapper::transform);
    }

    @Override
    public Observable<Boolean> likeEmojiSet(LikeEmojiSet.Params params) {
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createCloudDataStore();

        return emojiDataStore.likeEmojiSet(params);
    }

    @Override
    public Observable<Boolean> unlikeEmojiSet(UnlikeEmojiSet.Params params) {
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createCloudDataStore();

        return emojiDataStore.unlikeEmojiSet(params);
    }

    @Override
    public Observable<List<ShopItem>> getShopItems(GetShopItems.Params params) {
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createCloudDataStore();

        return emojiDataStore.getShopItems(params)
                .map(ShopEntityDataMapper::transform);
    }

    @Override
    public Observable<EmojiSets> getPurchasedEmojiSets(GetPurchasedEmojiSets.Params params) {
        // Passes true to the factory's createMyEmojiSets, and the store it returns serves the
        // purchased sets.
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createMyEmojiSets(true);

        return emojiDataStore.getPurchasedEmojiSets(params)
                .map(EmojiEntityDataMapper::transform);
    }

    @Override
    public Observable<String> setupPayment(SetupPayment.Params params) {
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createCloudDataStore();

        return emojiDataStore.setupPayment(params);
    }

    @Override
    public Observable<Boolean> verifyPayment(VerifyPayment.Params params) {
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createCloudDataStore();

        return emojiDataStore.verifyPayment(params);
    }

    @Override
    public Observable<Boolean> deleteEmoji(DeleteEmoji.Params params) {
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createCloudDataStore();

        return emojiDataStore.deleteEmoji(params);
    }

    @Override
    public Observable<List<Price>> getPrices(SecurityParams params) {
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createCloudDataStore();

        return emojiDataStore.getPrices(params)
                .map(PriceDataMapper::transform);
    }

    @Override
    public Observable<Boolean> purchaseFreeEmojiSet(PurchaseFree.Params params) {
        EmojiDataStore emojiDataStore = this.dataStoreFactory.createCloudDataStore();

        return emojiDataStore.purchaseFreeEmojiSet(params);
    }
}
