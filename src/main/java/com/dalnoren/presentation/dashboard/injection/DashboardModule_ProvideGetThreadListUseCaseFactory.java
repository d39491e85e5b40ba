/*
 * Supplies GetThreadList use cases by resolving a thread executor, a post execution thread and a
 * ThreadRepository and passing them to DashboardModule.provideGetThreadListUseCase. Construction
 * only records the module and the providers. Each get call resolves all three again and guards
 * against a null return.
 */
package com.dalnoren.presentation.dashboard.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.GetThreadList;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvideGetThreadListUseCaseFactory implements Factory<GetThreadList> {
  private final DashboardModule module;
  /**
   * Held unresolved so each get call obtains current values from the providers.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<ThreadRepository> threadRepositoryProvider;

  public DashboardModule_ProvideGetThreadListUseCaseFactory(
      DashboardModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    // Enforced only when assertions are enabled; otherwise a null is kept and triggers a
    // NullPointerException once get uses it.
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
  public GetThreadList get() {
    // Java evaluates these left to right, so the executor provider is queried first and the
    // repository provider last. A null module result makes checkNotNull throw a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGetThreadListUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), threadRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates the factory as the constructor would and returns it through the Factory interface.
   */
  public static Factory<GetThreadList> create(
      DashboardModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {  
    return new DashboardModule_ProvideGetThreadListUseCaseFactory(module, threadExecutorProvider, postExecutionThreadProvider, threadRepositoryProvider);
  }

  /**
   * Calls the module with already resolved arguments, skipping the providers and the null check
   * that get performs.
   */
  public static GetThreadList proxyProvideGetThreadListUseCase(DashboardModule instance, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ThreadRepository threadRepository) {
    return instance.provideGetThreadListUseCase(threadExecutor, postExecutionThread, threadRepository);
  }
}
