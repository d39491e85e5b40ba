/*
 * Supplies GetNotificationCount instances to Dagger. The constructor holds a members injector and
 * three providers: a thread executor, a post-execution thread and a notification repository. Each
 * get() draws one value from each provider, hands them to the use case constructor, runs member
 * injection on the new object and returns it. The static create method only forwards to the
 * constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.NotificationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetNotificationCount_Factory implements Factory<GetNotificationCount> {
  private final MembersInjector<GetNotificationCount> getNotificationCountMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<NotificationRepository> repositoryProvider;

  public GetNotificationCount_Factory(
      MembersInjector<GetNotificationCount> getNotificationCountMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<NotificationRepository> repositoryProvider) {
    // Each assert guards against a null argument only when assertions are enabled in the JVM.
    // Otherwise the null is stored and the failure surfaces in get().
    assert getNotificationCountMembersInjector != null;
    this.getNotificationCountMembersInjector = getNotificationCountMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetNotificationCount get() {
    // Reaches the package-private GetNotificationCount constructor from within the same package. A
    // new instance is built on every call, with members injected after the constructor has run.
    return MembersInjectors.injectMembers(
        getNotificationCountMembersInjector,
        new GetNotificationCount(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()));
  }

  public static Factory<GetNotificationCount> create(
      MembersInjector<GetNotificationCount> getNotificationCountMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<NotificationRepository> repositoryProvider) {
    return new GetNotificationCount_Factory(
        getNotificationCountMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
