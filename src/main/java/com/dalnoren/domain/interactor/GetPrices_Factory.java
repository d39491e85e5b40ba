/*
 * Creates GetPrices objects for the dependency graph. create() or the constructor stores a members
 * injector and providers for the executor, the post-execution thread and EmojiRepository. Each
 * get() asks every provider for a value, passes those to the package-private GetPrices constructor
 * and applies member injection before returning. Nothing is cached between calls.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetPrices_Factory implements Factory<GetPrices> {
  private final MembersInjector<GetPrices> getPricesMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> emojiRepositoryProvider;

  public GetPrices_Factory(
      MembersInjector<GetPrices> getPricesMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    // Null checks here are Java assertions, so they vanish when assertions are disabled and a null
    // provider then fails only later, inside get().
    assert getPricesMembersInjector != null;
    this.getPricesMembersInjector = getPricesMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert emojiRepositoryProvider != null;
    this.emojiRepositoryProvider = emojiRepositoryProvider;
  }

  @Override
  public GetPrices get() {
    // The three values are fetched in the order GetPrices' constructor expects.
    // MembersInjectors.injectMembers runs the injector on the new object and returns the same
    // reference.
    return MembersInjectors.injectMembers(
        getPricesMembersInjector,
        new GetPrices(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            emojiRepositoryProvider.get()));
  }

  public static Factory<GetPrices> create(
      MembersInjector<GetPrices> getPricesMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    return new GetPrices_Factory(
        getPricesMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        emojiRepositoryProvider);
  }
}
