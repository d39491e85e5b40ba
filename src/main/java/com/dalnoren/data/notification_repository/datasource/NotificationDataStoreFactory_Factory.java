/*
 * Dagger provider for NotificationDataStoreFactory, built through create(). Each get() constructs
 * a new instance from whatever cache its provider currently supplies, and does no caching of its
 * own.
 */
package com.dalnoren.data.notification_repository.datasource;

import com.dalnoren.data.cache.NotificationCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationDataStoreFactory_Factory
    implements Factory<NotificationDataStoreFactory> {
  private final Provider<NotificationCache> notificationCacheProvider;

  public NotificationDataStoreFactory_Factory(
      Provider<NotificationCache> notificationCacheProvider) {
    // Only checked when Java assertions are enabled; a null provider otherwise fails later in
    // get().
    assert notificationCacheProvider != null;
    this.notificationCacheProvider = notificationCacheProvider;
  }

  @Override
  public NotificationDataStoreFactory get() {
    return new NotificationDataStoreFactory(notificationCacheProvider.get());
  }

  public static Factory<NotificationDataStoreFactory> create(
      Provider<NotificationCache> notificationCacheProvider) {
    return new NotificationDataStoreFactory_Factory(notificationCacheProvider);
  }
}
