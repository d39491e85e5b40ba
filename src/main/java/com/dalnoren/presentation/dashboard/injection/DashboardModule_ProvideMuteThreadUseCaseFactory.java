/*
 * Supplies MuteThread instances by passing a thread executor, a post-execution thread and a thread
 * repository to DashboardModule.provideMuteThreadUseCase. Construction fixes the module and the
 * three providers. Every get() asks each provider again and calls the module method anew, so
 * nothing is cached in this class. The static create and proxy methods reach the same
 * construction, the first through providers and the second without them.
 */
package com.dalnoren.presentation.dashboard.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.MuteThread;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvideMuteThreadUseCaseFactory implements Factory<MuteThread> {
  private final DashboardModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ThreadRepository> threadRepositoryProvider;

  public DashboardModule_ProvideMuteThreadUseCaseFactory(
      DashboardModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {  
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
  public MuteThread get() {  
    // Arguments are evaluated left to right, so the executor provider is asked first and the
    // repository provider last. A null from the module ends in a NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(
        module.provideMuteThreadUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), threadRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MuteThread> create(DashboardModule module, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ThreadRepository> threadRepositoryProvider) {  
    return new DashboardModule_ProvideMuteThreadUseCaseFactory(module, threadExecutorProvider, postExecutionThreadProvider, threadRepositoryProvider);
  }

  /**
   * Unlike get(), this path skips the null check, so whatever the module returns, including null,
   * reaches the caller.
   */
  public static MuteThread proxyProvideMuteThreadUseCase(DashboardModule instance, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ThreadRepository threadRepository) {  
    return instance.provideMuteThreadUseCase(threadExecutor, postExecutionThread, threadRepository);
  }
}
