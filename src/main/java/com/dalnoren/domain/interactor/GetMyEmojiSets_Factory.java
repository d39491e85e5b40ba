/*
 * Supplies GetMyEmojiSets instances to Dagger. The constructor keeps a members injector and
 * providers for the thread executor, the post-execution thread and the emoji repository. Each
 * get() pulls one value from each provider, constructs the use case, injects its members and
 * returns it. The static create method just wraps the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetMyEmojiSets_Factory implements Factory<GetMyEmojiSets> {
  private final MembersInjector<GetMyEmojiSets> getMyEmojiSetsMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> emojiRepositoryProvider;

  public GetMyEmojiSets_Factory(
      MembersInjector<GetMyEmojiSets> getMyEmojiSetsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    // Null checks here happen only when assertions are switched on in the JVM; otherwise nulls
    // pass through and fail later inside get().
    assert getMyEmojiSetsMembersInjector != null;
    this.getMyEmojiSetsMembersInjector = getMyEmojiSetsMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert emojiRepositoryProvider != null;
    this.emojiRepositoryProvider = emojiRepositoryProvider;
  }

  @Override
  public GetMyEmojiSets get() {
    // This factory can call the package-private GetMyEmojiSets constructor because both are in the
    // same package. Each call yields a new instance, with members injected after construction.
    return MembersInjectors.injectMembers(
        getMyEmojiSetsMembersInjector,
        new GetMyEmojiSets(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            emojiRepositoryProvider.get()));
  }

  public static Factory<GetMyEmojiSets> create(
      MembersInjector<GetMyEmojiSets> getMyEmojiSetsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    return new GetMyEmojiSets_Factory(
        getMyEmojiSetsMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        emojiRepositoryProvider);
  }
}
