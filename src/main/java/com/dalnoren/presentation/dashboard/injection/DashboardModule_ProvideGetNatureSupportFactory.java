/*
 * Supplies GetNatureSupport use cases by resolving a thread executor, a post execution thread and
 * an InfoRepository and handing them to DashboardModule.provideGetNatureSupport. Only references
 * are stored at construction. Each get call resolves the three providers again and fails with a
 * NullPointerException if the module returns null.
 */
package com.dalnoren.presentation.dashboard.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.GetNatureSupport;
import com.dalnoren.domain.repository.InfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvideGetNatureSupportFactory implements Factory<GetNatureSupport> {
  private final DashboardModule module;
  /**
   * Kept as providers so resolution is deferred until get and repeated on every call.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<InfoRepository> infoRepositoryProvider;

  public DashboardModule_ProvideGetNatureSupportFactory(
      DashboardModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<InfoRepository> infoRepositoryProvider) {
    // Active only when assertions are enabled; otherwise null arguments are stored and fail later
    // in get.
    assert module != null;
    this.module = module;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert infoRepositoryProvider != null;
    this.infoRepositoryProvider = infoRepositoryProvider;
  }

  @Override
  public GetNatureSupport get() {
    // Arguments are resolved left to right, executor first and repository last. A null from the
    // module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideGetNatureSupport(threadExecutorProvider.get(), postExecutionThreadProvider.get(), infoRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but returns the Factory interface.
   */
  public static Factory<GetNatureSupport> create(
      DashboardModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<InfoRepository> infoRepositoryProvider) {  
    return new DashboardModule_ProvideGetNatureSupportFactory(module, threadExecutorProvider, postExecutionThreadProvider, infoRepositoryProvider);
  }

  /**
   * Direct module call with prepared arguments; no providers are queried and a null result is
   * returned as is.
   */
  public static GetNatureSupport proxyProvideGetNatureSupport(DashboardModule instance, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, InfoRepository infoRepository) {
    return instance.provideGetNatureSupport(threadExecutor, postExecutionThread, infoRepository);
  }
}
