/*
 * Supplies EmojiDataRepository for Dagger, building a new repository from the provided store
 * factory on every get().
 */
package com.dalnoren.data.emoji_repository;

import com.dalnoren.data.emoji_repository.datasource.EmojiDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmojiDataRepository_Factory implements Factory<EmojiDataRepository> {
  private final Provider<EmojiDataStoreFactory> dataStoreFactoryProvider;

  public EmojiDataRepository_Factory(Provider<EmojiDataStoreFactory> dataStoreFactoryProvider) {
    // Null is rejected only when assertions are enabled.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public EmojiDataRepository get() {
    return new EmojiDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Returns the factory typed as its interface; this does the same as calling the constructor.
   */
  public static Factory<EmojiDataRepository> create(
      Provider<EmojiDataStoreFactory> dataStoreFactoryProvider) {
    return new EmojiDataRepository_Factory(dataStoreFactoryProvider);
  }

  /** Proxies {@link EmojiDataRepository#EmojiDataRepository(EmojiDataStoreFactory)}. */
  public static EmojiDataRepository newEmojiDataRepository(EmojiDataStoreFactory dataStoreFactory) {
    // Because this method is public, code in other packages can build the repository directly
    // despite its package-private constructor, without going through a provider.
    return new EmojiDataRepository(dataStoreFactory);
  }
}
