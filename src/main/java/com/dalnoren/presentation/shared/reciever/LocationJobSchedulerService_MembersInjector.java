package com.dalnoren.presentation.shared.reciever;

import com.dalnoren.presentation.shared.services.SendLocationAsyncTask;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the field directly, so the injected field must stay package-visible and in this package.
 */
public final class LocationJobSchedulerService_MembersInjector
        implements MembersInjector<LocationJobSchedulerService> {
  private final Provider<SendLocationAsyncTask> sendLocationAsyncTaskProvider;

  public LocationJobSchedulerService_MembersInjector(
      Provider<SendLocationAsyncTask> sendLocationAsyncTaskProvider) {
    assert sendLocationAsyncTaskProvider != null;
    this.sendLocationAsyncTaskProvider = sendLocationAsyncTaskProvider;
  }

  public static MembersInjector<LocationJobSchedulerService> create(
      Provider<SendLocationAsyncTask> sendLocationAsyncTaskProvider) {
    return new LocationJobSchedulerService_MembersInjector(sendLocationAsyncTaskProvider);
  }

  @Override
  public void injectMembers(LocationJobSchedulerService instance) {
    // A null instance fails at once with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried once per injection; its binding decides whether the task is new or
    // shared.
    instance.sendLocationAsyncTask = sendLocationAsyncTaskProvider.get();
  }

  /**
   * Static variant: no null check on the instance.
   */
  public static void injectSendLocationAsyncTask(
      LocationJobSchedulerService instance,
      Provider<SendLocationAsyncTask> sendLocationAsyncTaskProvider) {
    instance.sendLocationAsyncTask = sendLocationAsyncTaskProvider.get();
  }
}
