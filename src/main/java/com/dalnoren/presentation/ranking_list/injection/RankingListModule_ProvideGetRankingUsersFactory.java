/*
 * Dagger factory that builds GetRankingUsers through RankingListModule.provideGetRankingUsers. It
 * keeps the module and one provider for each argument, and on every get() it asks each provider
 * for a value, passes them to the module method and rejects a null result. The static create
 * builds such a factory, while the proxy method calls the module with arguments already in hand.
 */
package com.dalnoren.presentation.ranking_list.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.GetRankingUsers;
import com.dalnoren.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RankingListModule_ProvideGetRankingUsersFactory implements Factory<GetRankingUsers> {

  private final RankingListModule module;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public RankingListModule_ProvideGetRankingUsersFactory(
      RankingListModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts only run when assertions are enabled at runtime; otherwise null arguments are
    // stored as they are.
    assert module != null;
    this.module = module;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetRankingUsers get() {
    // The providers are asked again on each call, so unscoped dependencies give fresh instances
    // every time; a null from the module method ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetRankingUsers(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), userRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetRankingUsers> create(
      RankingListModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RankingListModule_ProvideGetRankingUsersFactory(
        module, threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
  }

  /** Proxies {@link RankingListModule#provideGetRankingUsers(ThreadExecutor, PostExecutionThread, UserRepository)}. */
  public static GetRankingUsers proxyProvideGetRankingUsers(
      RankingListModule instance,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      UserRepository userRepository) {
    // Unlike get(), this path does no null check on the result.
    return instance.provideGetRankingUsers(
        threadExecutor, postExecutionThread, userRepository);
  }
}
