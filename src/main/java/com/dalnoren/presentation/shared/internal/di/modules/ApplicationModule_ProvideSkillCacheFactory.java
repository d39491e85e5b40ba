/*
 * Provides a SkillCache by taking a SkillCacheImpl from cacheProvider, passing it to
 * ApplicationModule.provideSkillCache and rejecting a null result. create() and the constructor
 * are two ways to build the same factory, and the proxy method is the provider-free form of get().
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.cache.SkillCache;
import com.dalnoren.data.cache.SkillCacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSkillCacheFactory implements Factory<SkillCache> {
  private final ApplicationModule module;

  private final Provider<SkillCacheImpl> cacheProvider;

  public ApplicationModule_ProvideSkillCacheFactory(
      ApplicationModule module, Provider<SkillCacheImpl> cacheProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SkillCache get() {
    return Preconditions.checkNotNull(
        module.provideSkillCache(cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SkillCache> create(
      ApplicationModule module, Provider<SkillCacheImpl> cacheProvider) {
    return new ApplicationModule_ProvideSkillCacheFactory(module, cacheProvider);
  }

  /**
   * No null check is made here, so a null from provideSkillCache is returned to the caller as is.
   */
  public static SkillCache proxyProvideSkillCache(
      ApplicationModule instance, SkillCacheImpl cache) {
    return instance.provideSkillCache(cache);
  }
}
