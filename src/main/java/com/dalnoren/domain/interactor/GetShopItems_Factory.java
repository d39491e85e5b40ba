/*
 * Builds GetShopItems objects for Dagger. create() or the constructor supplies a members injector
 * and providers for the executor, the post-execution thread and EmojiRepository, which the factory
 * keeps as its only state. Every get() obtains a value from each provider, constructs the use case
 * with them, runs member injection and returns it. Each call therefore produces a new object.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetShopItems_Factory implements Factory<GetShopItems> {
  private final MembersInjector<GetShopItems> getShopItemsMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> emojiRepositoryProvider;

  public GetShopItems_Factory(
      MembersInjector<GetShopItems> getShopItemsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    // These null checks are asserts and are skipped unless assertions are enabled. A null then
    // shows up later as a NullPointerException inside get().
    assert getShopItemsMembersInjector != null;
    this.getShopItemsMembersInjector = getShopItemsMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert emojiRepositoryProvider != null;
    this.emojiRepositoryProvider = emojiRepositoryProvider;
  }

  @Override
  public GetShopItems get() {
    // Provider results are passed in the constructor's order. injectMembers completes the object
    // and returns that same instance.
    return MembersInjectors.injectMembers(
        getShopItemsMembersInjector,
        new GetShopItems(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            emojiRepositoryProvider.get()));
  }

  public static Factory<GetShopItems> create(
      MembersInjector<GetShopItems> getShopItemsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    return new GetShopItems_Factory(
        getShopItemsMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        emojiRepositoryProvider);
  }
}
