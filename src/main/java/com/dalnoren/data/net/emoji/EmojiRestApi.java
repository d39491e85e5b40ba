package com.dalnoren.data.net.emoji;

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

/**
 * Interface that represents a Network for CRUD operations with emojis, emoji sets and the shop.
 */
public interface EmojiRestApi {

    Observable<EmojiSetsEntity> getMyEmojiSets(GetMyEmojiSets.Params params);

    Observable<EmojiSetEntity> getEmojiSetDetail(GetEmojiSetDetail.Params params);

    Observable<EmojisEntity> getEmojisInSet(GetEmojisInSet.Params params);

    Observable<EmojiSetEntity> createEmojiSet(CreateEmojiSet.Params params);

    Observable<EmojiEntity> createEmoji(CreateEmoji.Params params);

    Observable<EmojiEntity> updateEmoji(UpdateEmoji.Params params);

    Observable<EmojiSetEntity> updateEmojiSet(UpdateEmojiSet.Params params);

    Observable<Boolean> deleteEmojiSet(DeleteEmojiSet.Params params);

    Observable<EmojiEntity> getEmoji(GetEmoji.Params params);

    Observable<EmojisEntity> searchEmojis(SearchEmojis.Params params);

    Observable<EmojiSetCategoriesEntity> getEmojiSetCategories(GetEmojiSetCategories.Params params);

    Observable<EmojiSetsEntity> getEmojiSets(GetEmojiSets.Params params);

    Observable<Boolean> likeEmojiSet(LikeEmojiSet.Params params);

    Observable<Boolean> unlikeEmojiSet(UnlikeEmojiSet.Params params);

    Observable<ShopItemsEntity> getShopItems(GetShopItems.Params params);

    Observable<EmojiSetsEntity> getPurchasedEmojiSets(GetPurchasedEmojiSets.Params params);

    Observable<String> setupPayment(SetupPayment.Params params);

    Observable<Boolean> verifyPayment(VerifyPayment.Params params);

    Observable<Boolean> deleteEmoji(DeleteEmoji.Params params);

    Observable<PricesEntity> getPrices(SecurityParams params);

    Observable<Boolean> purchaseFreeEmojiSet(PurchaseFree.Params params);
}
