/*
 * Hands out GetPurchasedEmojiSets objects to Dagger. It keeps a members injector and providers for
 * the thread executor, the post-execution thread and EmojiRepository, all passed in once through
 * create() or the constructor. Every get() resolves the three providers, constructs the use case
 * with them and runs member injection on the result. It holds no other state and returns a freshly
 * built object on each call.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetPurchasedEmojiSets_Factory implements Factory<GetPurchasedEmojiSets> {
  private final MembersInjector<GetPurchasedEmojiSets> getPurchasedEmojiSetsMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> emojiRepositoryProvider;

  public GetPurchasedEmojiSets_Factory(
      MembersInjector<GetPurchasedEmojiSets> getPurchasedEmojiSetsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    // These asserts take effect only under -ea. Otherwise a null provider is kept and throws when
    // get() first dereferences it.
    assert getPurchasedEmojiSetsMembersInjector != null;
    this.getPurchasedEmojiSetsMembersInjector = getPurchasedEmojiSetsMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert emojiRepositoryProvider != null;
    this.emojiRepositoryProvider = emojiRepositoryProvider;
  }

  @Override
  public GetPurchasedEmojiSets get() {
    // Order matters only in matching the constructor's parameters: executor, post-execution
    // thread, repository. The injector then completes the object, and the same instance is
    // returned.
    return MembersInjectors.injectMembers(
        getPurchasedEmojiSetsMembersInjector,
        new GetPurchasedEmojiSets(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            emojiRepositoryProvider.get()));
  }

  public static Factory<GetPurchasedEmojiSets> create(
      MembersInjector<GetPurchasedEmojiSets> getPurchasedEmojiSetsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    return new GetPurchasedEmojiSets_Factory(
        getPurchasedEmojiSetsMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        emojiRepositoryProvider);
  }
}
