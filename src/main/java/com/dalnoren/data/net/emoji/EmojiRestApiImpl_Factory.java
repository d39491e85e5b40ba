package com.dalnoren.data.net.emoji;

import android.content.Context;

import com.dalnoren.data.entity.emoji.mapper.EmojiEntityJsonMapper;
import com.dalnoren.data.entity.emojisetcategory.mapper.EmojiSetCategoriesJsonMapper;
import com.dalnoren.data.entity.price.mapper.PriceJsonMapper;
import com.dalnoren.data.entity.shop.mapper.ShopItemsEntityJsonMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new EmojiRestApiImpl on every get() call from fresh provider values, then runs member
 * injection.
 */
public final class EmojiRestApiImpl_Factory implements Factory<EmojiRestApiImpl> {
  private final MembersInjector<EmojiRestApiImpl> emojiRestApiImplMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<EmojiEntityJsonMapper> emojiEntityJsonMapperProvider;

  private final Provider<EmojiSetCategoriesJsonMapper> emojiSetCategoriesJsonMapperProvider;

  private final Provider<ShopItemsEntityJsonMapper> shopItemsEntityJsonMapperProvider;

  private final Provider<PriceJsonMapper> priceJsonMapperProvider;

  public EmojiRestApiImpl_Factory(
      MembersInjector<EmojiRestApiImpl> emojiRestApiImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<EmojiEntityJsonMapper> emojiEntityJsonMapperProvider,
      Provider<EmojiSetCategoriesJsonMapper> emojiSetCategoriesJsonMapperProvider,
      Provider<ShopItemsEntityJsonMapper> shopItemsEntityJsonMapperProvider,
      Provider<PriceJsonMapper> priceJsonMapperProvider) {
    assert emojiRestApiImplMembersInjector != null;
    this.emojiRestApiImplMembersInjector = emojiRestApiImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert emojiEntityJsonMapperProvider != null;
    this.emojiEntityJsonMapperProvider = emojiEntityJsonMapperProvider;
    assert emojiSetCategoriesJsonMapperProvider != null;
    this.emojiSetCategoriesJsonMapperProvider = emojiSetCategoriesJsonMapperProvider;
    assert shopItemsEntityJsonMapperProvider != null;
    this.shopItemsEntityJsonMapperProvider = shopItemsEntityJsonMapperProvider;
    assert priceJsonMapperProvider != null;
    this.priceJsonMapperProvider = priceJsonMapperProvider;
  }

  @Override
  public EmojiRestApiImpl get() {
    return MembersInjectors.injectMembers(
        emojiRestApiImplMembersInjector,
        new EmojiRestApiImpl(
            contextProvider.get(),
            emojiEntityJsonMapperProvider.get(),
            emojiSetCategoriesJsonMapperProvider.get(),
            shopItemsEntityJsonMapperProvider.get(),
            priceJsonMapperProvider.get()));
  }

  public static Factory<EmojiRestApiImpl> create(
      MembersInjector<EmojiRestApiImpl> emojiRestApiImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<EmojiEntityJsonMapper> emojiEntityJsonMapperProvider,
      Provider<EmojiSetCategoriesJsonMapper> emojiSetCategoriesJsonMapperProvider,
      Provider<ShopItemsEntityJsonMapper> shopItemsEntityJsonMapperProvider,
      Provider<PriceJsonMapper> priceJsonMapperProvider) {
    return new EmojiRestApiImpl_Factory(
        emojiRestApiImplMembersInjector,
        contextProvider,
        emojiEntityJsonMapperProvider,
        emojiSetCategoriesJsonMapperProvider,
        shopItemsEntityJsonMapperProvider,
        priceJsonMapperProvider);
  }
}
