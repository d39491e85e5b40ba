/*
 * Dagger Factory for AddUsersToThread. The constructor stores a MembersInjector and providers for
 * the thread executor, post-execution thread and ThreadRepository; get() reads each provider,
 * passes the values to the package-private constructor and returns the result after member
 * injection. create() only forwards its arguments to the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddUsersToThread_Factory implements Factory<AddUsersToThread> {
  private final MembersInjector<AddUsersToThread> addUsersToThreadMembersInjector;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<ThreadRepository> repositoryProvider;

  public AddUsersToThread_Factory(MembersInjector<AddUsersToThread> addUsersToThreadMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ThreadRepository> repositoryProvider) {
    // With assertions disabled (no -ea) these checks are skipped, so a null provider is kept and
    // only fails with NullPointerException once get() calls it.
    assert addUsersToThreadMembersInjector != null;
    this.addUsersToThreadMembersInjector = addUsersToThreadMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddUsersToThread get() {
    // The providers are read in constructor order, thread executor, post-execution thread, then
    // repository, and member injection runs on the new object before it is returned; every call
    // builds a separate instance.
    return MembersInjectors.injectMembers(addUsersToThreadMembersInjector, new AddUsersToThread(threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<AddUsersToThread> create(MembersInjector<AddUsersToThread> addUsersToThreadMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ThreadRepository> repositoryProvider) {
    return new AddUsersToThread_Factory(addUsersToThreadMembersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }
}
