/*
 * Supplies GetNotificationMessages instances to Dagger. The constructor keeps one members injector
 * plus providers for the thread executor, the post-execution thread and the notification
 * repository. On each get(), the factory reads all three providers, constructs the use case,
 * passes it through the members injector and returns it. The static create method is a thin
 * wrapper around the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.NotificationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetNotificationMessages_Factory implements Factory<GetNotificationMessages> {
  private final MembersInjector<GetNotificationMessages> getNotificationMessagesMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<NotificationRepository> repositoryProvider;

  public GetNotificationMessages_Factory(
      MembersInjector<GetNotificationMessages> getNotificationMessagesMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<NotificationRepository> repositoryProvider) {
    // When JVM assertions are disabled these checks are skipped, so a null argument is accepted
    // here and only fails once get() calls it.
    assert getNotificationMessagesMembersInjector != null;
    this.getNotificationMessagesMembersInjector = getNotificationMessagesMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetNotificationMessages get() {
    // The GetNotificationMessages constructor is package-private, so this call works only because
    // the factory shares its package. Each call returns a new instance, whose members are injected
    // after construction.
    return MembersInjectors.injectMembers(
        getNotificationMessagesMembersInjector,
        new GetNotificationMessages(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()));
  }

  public static Factory<GetNotificationMessages> create(
      MembersInjector<GetNotificationMessages> getNotificationMessagesMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<NotificationRepository> repositoryProvider) {
    return new GetNotificationMessages_Factory(
        getNotificationMessagesMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
