/*
 * Serves the InfoCache binding. get() takes an InfoCacheImpl from cacheProvider, passes it through
 * provideInfoCache, and rejects a null result with NullPointerException.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.cache.InfoCache;
import com.dalnoren.data.cache.InfoCacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideInfoCacheFactory implements Factory<InfoCache> {
  private final ApplicationModule module;

  /**
   * Supplies the InfoCacheImpl on each get(). Whether calls share one cache depends on this
   * provider, not on this class.
   */
  private final Provider<InfoCacheImpl> cacheProvider;

  public ApplicationModule_ProvideInfoCacheFactory(ApplicationModule module,
      Provider<InfoCacheImpl> cacheProvider) {
    // Active only under enabled assertions; a null module otherwise fails at the first get().
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public InfoCache get() {
    // Null from the module is reported with this message instead of being handed to an injectee.
    return Preconditions.checkNotNull(module.provideInfoCache(cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InfoCache> create(ApplicationModule module,
      Provider<InfoCacheImpl> cacheProvider) {
    return new ApplicationModule_ProvideInfoCacheFactory(module, cacheProvider);
  }

  /** Proxies {@link ApplicationModule#provideInfoCache(InfoCacheImpl)}. */
  public static InfoCache proxyProvideInfoCache(ApplicationModule instance, InfoCacheImpl cache) {
    // Unlike get(), passes the module's return value through even when it is null.
    return instance.provideInfoCache(cache);
  }
}
