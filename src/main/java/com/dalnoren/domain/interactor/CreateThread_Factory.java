/*
 * Produces CreateThread objects for Dagger. Each get() reads a thread executor, a post-execution
 * thread and a thread repository from their providers, passes them to the CreateThread constructor
 * in that order, and then lets the members injector finish the object before it is returned.
 * create is a static wrapper around the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateThread_Factory implements Factory<CreateThread> {
  /**
   * Applied to each new CreateThread right after the constructor returns.
   */
  private final MembersInjector<CreateThread> createThreadMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ThreadRepository> threadRepositoryProvider;

  public CreateThread_Factory(MembersInjector<CreateThread> createThreadMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    // Active only when the JVM runs with assertions enabled. If they are disabled, a null is
    // accepted here and fails later, when get() dereferences it.
    assert createThreadMembersInjector != null;
    this.createThreadMembersInjector = createThreadMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert threadRepositoryProvider != null;
    this.threadRepositoryProvider = threadRepositoryProvider;
  }

  @Override
  public CreateThread get() {
    // Builds a new CreateThread per call, evaluating the three provider calls left to right. No
    // instance is reused between calls.
    return MembersInjectors.injectMembers(
        createThreadMembersInjector,
        new CreateThread(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            threadRepositoryProvider.get()));
  }

  public static Factory<CreateThread> create(
      MembersInjector<CreateThread> createThreadMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    // Forwards to the constructor unchanged and exposes the result only through the Factory
    // interface.
    return new CreateThread_Factory(
        createThreadMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        threadRepositoryProvider);
  }
}
