/*
 * Supplies DeleteNotification objects to Dagger. It holds a members injector and providers for a
 * thread executor, a post-execution thread and a notification repository. On each get() call it
 * asks every provider for a value, passes the values to the package-private DeleteNotification
 * constructor, and applies member injection to the result. No instance is kept between calls, so
 * each call produces a new use case.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.NotificationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeleteNotification_Factory implements Factory<DeleteNotification> {
  private final MembersInjector<DeleteNotification> deleteNotificationMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<NotificationRepository> repositoryProvider;

  public DeleteNotification_Factory(
      MembersInjector<DeleteNotification> deleteNotificationMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<NotificationRepository> repositoryProvider) {
    // The null checks take effect only with assertions enabled; without them a null provider is
    // accepted here and only fails when get() dereferences it.
    assert deleteNotificationMembersInjector != null;
    this.deleteNotificationMembersInjector = deleteNotificationMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteNotification get() {
    // The members injector receives the fully constructed object, so it always runs after
    // constructor injection.
    return MembersInjectors.injectMembers(
        deleteNotificationMembersInjector,
        new DeleteNotification(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()));
  }

  public static Factory<DeleteNotification> create(
      MembersInjector<DeleteNotification> deleteNotificationMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<NotificationRepository> repositoryProvider) {
    return new DeleteNotification_Factory(
        deleteNotificationMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
