/*
 * Wraps NewsModule.getNewsFeed as a provider. The module and three dependency providers are stored
 * at construction. Each get() pulls one value from every provider, calls the module and rejects a
 * null result. The providers are asked again on every call, and the factory itself caches nothing.
 */
package com.dalnoren.presentation.news.di;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.GetNewsFeed;
import com.dalnoren.domain.repository.InfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsModule_GetNewsFeedFactory implements Factory<GetNewsFeed> {
  private final NewsModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<InfoRepository> infoRepositoryProvider;

  public NewsModule_GetNewsFeedFactory(
      NewsModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<InfoRepository> infoRepositoryProvider) {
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
    // The three dependencies are fetched in argument order (executor, then post-execution thread,
    // then repository) before the module runs. A null from the module throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.getNewsFeed(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            infoRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the static entry point that DaggerNewsComponent.initialize uses. It returns the same
   * object the public constructor would build, typed as Factory.
   */
  public static Factory<GetNewsFeed> create(
      NewsModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<InfoRepository> infoRepositoryProvider) {
    return new NewsModule_GetNewsFeedFactory(
        module, threadExecutorProvider, postExecutionThreadProvider, infoRepositoryProvider);
  }

  /**
   * Calls the module directly with ready-made values, bypassing both the providers and the null
   * check.
   */
  public static GetNewsFeed proxyGetNewsFeed(
      NewsModule instance,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      InfoRepository infoRepository) {
    return instance.getNewsFeed(threadExecutor, postExecutionThread, infoRepository);
  }
}
