/*
 * Supplies a ThreadCache by fetching a ThreadCacheImpl from cacheProvider and handing it to
 * ApplicationModule.provideThreadCache, then rejects a null result with NullPointerException. The
 * factory holds only its two final references and keeps no state between calls, and the proxy
 * method repeats get() for a module and cache the caller already has.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.cache.ThreadCache;
import com.dalnoren.data.cache.ThreadCacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideThreadCacheFactory implements Factory<ThreadCache> {
  private final ApplicationModule module;

  private final Provider<ThreadCacheImpl> cacheProvider;

  public ApplicationModule_ProvideThreadCacheFactory(
      ApplicationModule module, Provider<ThreadCacheImpl> cacheProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ThreadCache get() {
    return Preconditions.checkNotNull(
        module.provideThreadCache(cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadCache> create(
      ApplicationModule module, Provider<ThreadCacheImpl> cacheProvider) {
    return new ApplicationModule_ProvideThreadCacheFactory(module, cacheProvider);
  }

  /**
   * Returns the module's result unchecked, so a null passes straight through.
   */
  public static ThreadCache proxyProvideThreadCache(
      ApplicationModule instance, ThreadCacheImpl cache) {
    return instance.provideThreadCache(cache);
  }
}
