/*
 * Builds EmojiDataStoreFactory instances for Dagger from two providers, one for EmojiRestApi and
 * one for EmojiCache. The static create method wraps the providers. Each get call then asks both
 * providers for a value and passes them, REST API first, to a new EmojiDataStoreFactory, so
 * whether those values are shared depends on the providers.
 */
package com.dalnoren.data.emoji_repository.datasource;

import com.dalnoren.data.cache.EmojiCache;
import com.dalnoren.data.net.emoji.EmojiRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmojiDataStoreFactory_Factory implements Factory<EmojiDataStoreFactory> {
  private final Provider<EmojiRestApi> emojiRestApiProvider;

  private final Provider<EmojiCache> emojiCacheProvider;

  public EmojiDataStoreFactory_Factory(
      Provider<EmojiRestApi> emojiRestApiProvider, Provider<EmojiCache> emojiCacheProvider) {
    assert emojiRestApiProvider != null;
    this.emojiRestApiProvider = emojiRestApiProvider;
    assert emojiCacheProvider != null;
    this.emojiCacheProvider = emojiCacheProvider;
  }

  @Override
  public EmojiDataStoreFactory get() {
    return new EmojiDataStoreFactory(emojiRestApiProvider.get(), emojiCacheProvider.get());
  }

  public static Factory<EmojiDataStoreFactory> create(
      Provider<EmojiRestApi> emojiRestApiProvider, Provider<EmojiCache> emojiCacheProvider) {
    return new EmojiDataStoreFactory_Factory(emojiRestApiProvider, emojiCacheProvider);
  }
}
