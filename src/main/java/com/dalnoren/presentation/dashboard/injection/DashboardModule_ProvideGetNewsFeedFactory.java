/*
 * Supplies GetNewsFeed use cases by resolving a thread executor, a post execution thread and an
 * InfoRepository and handing them to DashboardModule.provideGetNewsFeed. The factory stores
 * references only. Each get call re-resolves the providers and refuses a null result.
 */
package com.dalnoren.presentation.dashboard.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.GetNewsFeed;
import com.dalnoren.domain.repository.InfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvideGetNewsFeedFactory implements Factory<GetNewsFeed> {
  private final DashboardModule module;
  /**
   * Provider references; values are fetched on each get, never cached here.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<InfoRepository> infoRepositoryProvider;

  public DashboardModule_ProvideGetNewsFeedFactory(
      DashboardModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<InfoRepository> infoRepositoryProvider) {
    // With assertions disabled these lines do nothing, and a null argument surfaces as a
    // NullPointerException in get.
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
  public GetNewsFeed get() {
    // Executor, post execution thread and repository are resolved in that order. checkNotNull
    // throws with the message below when the module returns null.
    return Preconditions.checkNotNull(
        module.provideGetNewsFeed(threadExecutorProvider.get(), postExecutionThreadProvider.get(), infoRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static twin of the constructor, typed as Factory.
   */
  public static Factory<GetNewsFeed> create(
      DashboardModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<InfoRepository> infoRepositoryProvider) {  
    return new DashboardModule_ProvideGetNewsFeedFactory(module, threadExecutorProvider, postExecutionThreadProvider, infoRepositoryProvider);
  }

  /**
   * Passes ready instances to the module, without provider lookup or a null check.
   */
  public static GetNewsFeed proxyProvideGetNewsFeed(DashboardModule instance, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, InfoRepository infoRepository) {
    return instance.provideGetNewsFeed(threadExecutor, postExecutionThread, infoRepository);
  }
}
