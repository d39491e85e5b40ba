package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.cache.UserCache;
import com.dalnoren.data.cache.UserCacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Does no caching itself: each get() calls userCacheProvider and then the module again.
 */
public final class ApplicationModule_ProvideUserCacheFactory implements Factory<UserCache> {
  private final ApplicationModule module;

  private final Provider<UserCacheImpl> userCacheProvider;

  public ApplicationModule_ProvideUserCacheFactory(ApplicationModule module,
      Provider<UserCacheImpl> userCacheProvider) {
    assert module != null;
    this.module = module;
    assert userCacheProvider != null;
    this.userCacheProvider = userCacheProvider;
  }

  @Override
  public UserCache get() {
    return Preconditions.checkNotNull(module.provideUserCache(userCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserCache> create(ApplicationModule module,
      Provider<UserCacheImpl> userCacheProvider) {
    return new ApplicationModule_ProvideUserCacheFactory(module, userCacheProvider);
  }

  /** Proxies {@link ApplicationModule#provideUserCache(UserCacheImpl)}. */
  public static UserCache proxyProvideUserCache(ApplicationModule instance, UserCacheImpl userCache) {
    return instance.provideUserCache(userCache);
  }
}
