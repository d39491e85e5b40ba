/*
 * Builds a MuteLocationChat on demand by handing a thread executor, a post-execution thread and a
 * thread repository to DashboardModule.provideMuteLocationChat. The constructor, or create, stores
 * the module and three Provider fields once. Each later get() asks every provider for a value, in
 * that order, calls the module method and rejects a null result. proxyProvideMuteLocationChat
 * reaches the same module method with ready-made objects instead of providers.
 */
package com.dalnoren.presentation.dashboard.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.MuteLocationChat;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvideMuteLocationChatFactory implements Factory<MuteLocationChat> {
  private final DashboardModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ThreadRepository> threadRepositoryProvider;

  public DashboardModule_ProvideMuteLocationChatFactory(
      DashboardModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored anyway and only shows up as a NullPointerException on the first get().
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
  public MuteLocationChat get() {  
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.provideMuteLocationChat(threadExecutorProvider.get(), postExecutionThreadProvider.get(), threadRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MuteLocationChat> create(DashboardModule module, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ThreadRepository> threadRepositoryProvider) {  
    return new DashboardModule_ProvideMuteLocationChatFactory(module, threadExecutorProvider, postExecutionThreadProvider, threadRepositoryProvider);
  }

  public static MuteLocationChat proxyProvideMuteLocationChat(DashboardModule instance, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ThreadRepository threadRepository) {  
    return instance.provideMuteLocationChat(threadExecutor, postExecutionThread, threadRepository);
  }
}
