/*
 * Builds DeleteMultipleThreads objects for Dagger. The constructor, or the static create method,
 * stores one members injector and three providers. Each get() call then pulls a thread executor, a
 * post-execution thread and a thread repository from those providers, constructs a new use case
 * with them, and runs the members injector over it before returning it. Nothing is cached, so
 * every get() call returns a separate use case object.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeleteMultipleThreads_Factory implements Factory<DeleteMultipleThreads> {
  private final MembersInjector<DeleteMultipleThreads> deleteMultipleThreadsMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ThreadRepository> threadRepositoryProvider;

  public DeleteMultipleThreads_Factory(
      MembersInjector<DeleteMultipleThreads> deleteMultipleThreadsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, inside get().
    assert deleteMultipleThreadsMembersInjector != null;
    this.deleteMultipleThreadsMembersInjector = deleteMultipleThreadsMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert threadRepositoryProvider != null;
    this.threadRepositoryProvider = threadRepositoryProvider;
  }

  @Override
  public DeleteMultipleThreads get() {
    // Dependencies are pulled in constructor order: executor, then post-execution thread, then
    // repository. Member injection runs only after construction has finished.
    return MembersInjectors.injectMembers(
        deleteMultipleThreadsMembersInjector,
        new DeleteMultipleThreads(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            threadRepositoryProvider.get()));
  }

  public static Factory<DeleteMultipleThreads> create(
      MembersInjector<DeleteMultipleThreads> deleteMultipleThreadsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    return new DeleteMultipleThreads_Factory(
        deleteMultipleThreadsMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        threadRepositoryProvider);
  }
}
