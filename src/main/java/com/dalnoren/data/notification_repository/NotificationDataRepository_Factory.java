/*
 * Dagger provider that builds a new NotificationDataRepository on every get(), taking the store
 * factory from its provider at that moment; instances are obtained through create().
 */
package com.dalnoren.data.notification_repository;

import com.dalnoren.data.notification_repository.datasource.NotificationDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationDataRepository_Factory implements Factory<NotificationDataRepository> {
  private final Provider<NotificationDataStoreFactory> notificationDataStoreFactoryProvider;

  public NotificationDataRepository_Factory(
      Provider<NotificationDataStoreFactory> notificationDataStoreFactoryProvider) {
    // The assert only runs when Java assertions are enabled; otherwise a null provider shows up as
    // a NullPointerException on the first get().
    assert notificationDataStoreFactoryProvider != null;
    this.notificationDataStoreFactoryProvider = notificationDataStoreFactoryProvider;
  }

  @Override
  public NotificationDataRepository get() {
    return new NotificationDataRepository(notificationDataStoreFactoryProvider.get());
  }

  public static Factory<NotificationDataRepository> create(
      Provider<NotificationDataStoreFactory> notificationDataStoreFactoryProvider) {
    return new NotificationDataRepository_Factory(notificationDataStoreFactoryProvider);
  }
}
