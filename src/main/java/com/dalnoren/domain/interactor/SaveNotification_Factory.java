/*
 * Supplies SaveNotification instances to Dagger. get() calls the thread-executor,
 * post-execution-thread and repository providers and passes their values to the constructor. It
 * then lets the members injector process the new object. create returns the same factory as the
 * constructor, typed as the Factory interface.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.NotificationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SaveNotification_Factory implements Factory<SaveNotification> {
  /**
   * Used on every instance that get() returns, after construction.
   */
  private final MembersInjector<SaveNotification> saveNotificationMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<NotificationRepository> repositoryProvider;

  public SaveNotification_Factory(
      MembersInjector<SaveNotification> saveNotificationMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<NotificationRepository> repositoryProvider) {
    // The null checks are asserts, active only with assertions enabled. Without them, a null
    // argument is stored, and a later get() throws a NullPointerException when it dereferences
    // that argument.
    assert saveNotificationMembersInjector != null;
    this.saveNotificationMembersInjector = saveNotificationMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveNotification get() {
    // Returns a new object on each call. Whether instances share a repository or executor depends
    // on what the providers themselves return.
    return MembersInjectors.injectMembers(
        saveNotificationMembersInjector,
        new SaveNotification(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<SaveNotification> create(
      MembersInjector<SaveNotification> saveNotificationMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<NotificationRepository> repositoryProvider) {
    return new SaveNotification_Factory(
        saveNotificationMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
