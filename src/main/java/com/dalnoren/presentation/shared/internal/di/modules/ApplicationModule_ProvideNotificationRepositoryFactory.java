/*
 * Turns a NotificationDataRepository into the NotificationRepository interface by passing it
 * through ApplicationModule.provideNotificationRepository. The module and the provider are fixed
 * at construction, and get() chains them on each call. create() is the static way to build the
 * factory, and the proxy method lets callers invoke the module method with an instance they
 * already hold.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.notification_repository.NotificationDataRepository;
import com.dalnoren.domain.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNotificationRepositoryFactory
    implements Factory<NotificationRepository> {
  private final ApplicationModule module;

  private final Provider<NotificationDataRepository> notificationRepositoryProvider;

  public ApplicationModule_ProvideNotificationRepositoryFactory(
      ApplicationModule module,
      Provider<NotificationDataRepository> notificationRepositoryProvider) {
    // These assertions check for null only when the JVM runs with assertions enabled; otherwise a
    // null module or provider goes unnoticed until get() dereferences it.
    assert module != null;
    this.module = module;
    assert notificationRepositoryProvider != null;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public NotificationRepository get() {
    return Preconditions.checkNotNull(
        module.provideNotificationRepository(notificationRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationRepository> create(
      ApplicationModule module,
      Provider<NotificationDataRepository> notificationRepositoryProvider) {
    return new ApplicationModule_ProvideNotificationRepositoryFactory(
        module, notificationRepositoryProvider);
  }

  public static NotificationRepository proxyProvideNotificationRepository(
      ApplicationModule instance, NotificationDataRepository notificationRepository) {
    return instance.provideNotificationRepository(notificationRepository);
  }
}
