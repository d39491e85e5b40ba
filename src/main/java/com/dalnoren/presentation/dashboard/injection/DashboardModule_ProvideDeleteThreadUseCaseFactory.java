/*
 * Supplies DeleteThread use cases by resolving a thread executor, a post execution thread and a
 * thread repository from providers and handing them to DashboardModule.provideDeleteThreadUseCase.
 * Building the factory only stores references. The work happens on each get call, which asks the
 * module again every time it runs.
 */
package com.dalnoren.presentation.dashboard.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.DeleteThread;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvideDeleteThreadUseCaseFactory implements Factory<DeleteThread> {
  private final DashboardModule module;
  /**
   * The three providers are held, not their values, so every get call picks up whatever each
   * provider yields at that moment.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<ThreadRepository> threadRepositoryProvider;

  public DashboardModule_ProvideDeleteThreadUseCaseFactory(
      DashboardModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    // The asserts guard only when assertions are enabled; otherwise a null module or provider is
    // accepted here and fails later in get with a NullPointerException.
    assert module != null;
    this.module = module;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert threadRepositoryProvider != null;
    this.threadRepositoryProvider = threadRepositoryProvider;
  }

  @Override
  public DeleteThread get() {
    // Arguments resolve left to right: executor, then post execution thread, then repository. A
    // null result from the module is turned into a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.provideDeleteThreadUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), threadRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, exposed as a static method that returns the Factory interface type.
   */
  public static Factory<DeleteThread> create(
      DashboardModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {  
    return new DashboardModule_ProvideDeleteThreadUseCaseFactory(module, threadExecutorProvider, postExecutionThreadProvider, threadRepositoryProvider);
  }

  /**
   * Direct call with ready instances; no provider lookup and no null check on the result.
   */
  public static DeleteThread proxyProvideDeleteThreadUseCase(DashboardModule instance, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ThreadRepository threadRepository) {
    return instance.provideDeleteThreadUseCase(threadExecutor, postExecutionThread, threadRepository);
  }
}
