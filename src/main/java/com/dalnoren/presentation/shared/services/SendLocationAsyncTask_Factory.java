package com.dalnoren.presentation.shared.services;

import com.dalnoren.domain.interactor.SendLocation;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.LocationClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() yields a fresh task, built through its constructor and then member-injected; a task
 * runs only once.
 */
public final class SendLocationAsyncTask_Factory implements Factory<SendLocationAsyncTask> {
  private final MembersInjector<SendLocationAsyncTask> sendLocationAsyncTaskMembersInjector;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<LocationClient> locationClientProvider;

  private final Provider<SendLocation> sendLocationProvider;

  public SendLocationAsyncTask_Factory(
      MembersInjector<SendLocationAsyncTask> sendLocationAsyncTaskMembersInjector,
      Provider<SecurityManager> securityManagerProvider,
      Provider<LocationClient> locationClientProvider,
      Provider<SendLocation> sendLocationProvider) {
    assert sendLocationAsyncTaskMembersInjector != null;
    this.sendLocationAsyncTaskMembersInjector = sendLocationAsyncTaskMembersInjector;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert locationClientProvider != null;
    this.locationClientProvider = locationClientProvider;
    assert sendLocationProvider != null;
    this.sendLocationProvider = sendLocationProvider;
  }

  @Override
  public SendLocationAsyncTask get() {
    return MembersInjectors.injectMembers(
        sendLocationAsyncTaskMembersInjector,
        new SendLocationAsyncTask(
            securityManagerProvider.get(), locationClientProvider.get(), sendLocationProvider.get()));
  }

  public static Factory<SendLocationAsyncTask> create(
      MembersInjector<SendLocationAsyncTask> sendLocationAsyncTaskMembersInjector,
      Provider<SecurityManager> securityManagerProvider,
      Provider<LocationClient> locationClientProvider,
      Provider<SendLocation> sendLocationProvider) {
    return new SendLocationAsyncTask_Factory(
        sendLocationAsyncTaskMembersInjector,
        securityManagerProvider,
        locationClientProvider,
        sendLocationProvider);
  }
}
