/*
 * Serves the EmojiCache binding: get() first takes an EmojiCacheImpl from cacheProvider, hands it
 * to provideEmojiCache, then null-checks the result.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.cache.EmojiCache;
import com.dalnoren.data.cache.EmojiCacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEmojiCacheFactory implements Factory<EmojiCache> {
  private final ApplicationModule module;

  /**
   * Consulted on every get(). Whether it yields a new EmojiCacheImpl or a shared one depends on
   * the provider passed in, not on this class.
   */
  private final Provider<EmojiCacheImpl> cacheProvider;

  public ApplicationModule_ProvideEmojiCacheFactory(ApplicationModule module,
      Provider<EmojiCacheImpl> cacheProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public EmojiCache get() {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // null reaching an injectee.
    return Preconditions.checkNotNull(module.provideEmojiCache(cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmojiCache> create(ApplicationModule module,
      Provider<EmojiCacheImpl> cacheProvider) {
    return new ApplicationModule_ProvideEmojiCacheFactory(module, cacheProvider);
  }

  /** Proxies {@link ApplicationModule#provideEmojiCache(EmojiCacheImpl)}. */
  public static EmojiCache proxyProvideEmojiCache(ApplicationModule instance, EmojiCacheImpl cache) {
    // Skips the null check, so a null from the module comes back to the caller unchanged.
    return instance.provideEmojiCache(cache);
  }
}
