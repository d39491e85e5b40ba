/*
 * Supplies LikeEmojiSet instances through Dagger's Factory interface. The constructor stores a
 * members injector and providers for the executor, the post-execution thread and the
 * EmojiRepository. Each get() pulls one value from every provider, constructs a new LikeEmojiSet
 * with them, then applies member injection and returns the same object. The create method does the
 * same job as the constructor, with the return type narrowed to Factory.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LikeEmojiSet_Factory implements Factory<LikeEmojiSet> {
  /**
   * Used by get() to run field and method injection on each freshly constructed LikeEmojiSet.
   */
  private final MembersInjector<LikeEmojiSet> likeEmojiSetMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> repositoryProvider;

  public LikeEmojiSet_Factory(
      MembersInjector<LikeEmojiSet> likeEmojiSetMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    // Null checks here depend on the JVM running with assertions enabled. Without them, a null
    // provider is kept and only fails when get() dereferences it.
    assert likeEmojiSetMembersInjector != null;
    this.likeEmojiSetMembersInjector = likeEmojiSetMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LikeEmojiSet get() {
    // The provider order must match the LikeEmojiSet constructor: executor, post-execution thread,
    // then repository. Providers are asked anew on every call.
    return MembersInjectors.injectMembers(
        likeEmojiSetMembersInjector,
        new LikeEmojiSet(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<LikeEmojiSet> create(
      MembersInjector<LikeEmojiSet> likeEmojiSetMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    return new LikeEmojiSet_Factory(
        likeEmojiSetMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
