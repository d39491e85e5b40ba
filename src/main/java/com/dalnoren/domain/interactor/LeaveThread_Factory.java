/*
 * Builds LeaveThread objects on demand for Dagger. It stores a members injector and three
 * providers. Each get() asks the providers for a thread executor, a post-execution thread and a
 * thread repository, passes them to the LeaveThread constructor in that order, and runs member
 * injection on the result before returning it. The static create method wraps the constructor and
 * returns the object typed as the Factory interface. Nothing is cached, so each get() call yields
 * a separate LeaveThread.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LeaveThread_Factory implements Factory<LeaveThread> {
  /**
   * Applied after construction to fill any injected fields or methods of the new LeaveThread.
   */
  private final MembersInjector<LeaveThread> leaveThreadMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ThreadRepository> threadRepositoryProvider;

  public LeaveThread_Factory(
      MembersInjector<LeaveThread> leaveThreadMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored as is and fails with a NullPointerException at the first get().
    assert leaveThreadMembersInjector != null;
    this.leaveThreadMembersInjector = leaveThreadMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert threadRepositoryProvider != null;
    this.threadRepositoryProvider = threadRepositoryProvider;
  }

  @Override
  public LeaveThread get() {
    // Java evaluates the arguments left to right, so the executor provider is queried first and
    // the repository provider last, all before member injection runs.
    return MembersInjectors.injectMembers(
        leaveThreadMembersInjector,
        new LeaveThread(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            threadRepositoryProvider.get()));
  }

  public static Factory<LeaveThread> create(
      MembersInjector<LeaveThread> leaveThreadMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    return new LeaveThread_Factory(
        leaveThreadMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        threadRepositoryProvider);
  }
}
