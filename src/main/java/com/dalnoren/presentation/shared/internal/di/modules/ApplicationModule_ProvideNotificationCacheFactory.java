/*
 * Supplies a NotificationCache on demand by pulling a NotificationCacheImpl from its provider and
 * handing it to ApplicationModule.provideNotificationCache, so consumers see only the interface
 * type. The static create method builds the factory, while the proxy method makes the same module
 * call directly, without a provider or a null check.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.cache.NotificationCache;
import com.dalnoren.data.cache.NotificationCacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNotificationCacheFactory implements Factory<NotificationCache> {
  private final ApplicationModule module;

  private final Provider<NotificationCacheImpl> notificationCacheProvider;

  public ApplicationModule_ProvideNotificationCacheFactory(
      ApplicationModule module, Provider<NotificationCacheImpl> notificationCacheProvider) {
    assert module != null;
    this.module = module;
    assert notificationCacheProvider != null;
    this.notificationCacheProvider = notificationCacheProvider;
  }

  @Override
  public NotificationCache get() {
    // Each call asks the provider again and re-runs the module method, since nothing is cached
    // here; a null result raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideNotificationCache(notificationCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationCache> create(
      ApplicationModule module, Provider<NotificationCacheImpl> notificationCacheProvider) {
    return new ApplicationModule_ProvideNotificationCacheFactory(module, notificationCacheProvider);
  }

  public static NotificationCache proxyProvideNotificationCache(
      ApplicationModule instance, NotificationCacheImpl notificationCache) {
    return instance.provideNotificationCache(notificationCache);
  }
}
