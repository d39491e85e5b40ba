/*
 * Creates UnlikeEmojiSet objects for dependency injection. Construction stores a members injector
 * together with providers for the thread executor, the post-execution thread and the emoji
 * repository. get() resolves those three providers, builds the use case through its
 * package-private constructor, then lets the members injector finish it. The static create()
 * method only wraps the public constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UnlikeEmojiSet_Factory implements Factory<UnlikeEmojiSet> {
  private final MembersInjector<UnlikeEmojiSet> unlikeEmojiSetMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> repositoryProvider;

  public UnlikeEmojiSet_Factory(
      MembersInjector<UnlikeEmojiSet> unlikeEmojiSetMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    // Null checks run only under enabled assertions. Without them a missing provider is accepted
    // here and fails later when get() calls it.
    assert unlikeEmojiSetMembersInjector != null;
    this.unlikeEmojiSetMembersInjector = unlikeEmojiSetMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UnlikeEmojiSet get() {
    // The providers are read on each call, so two get() calls give two distinct UnlikeEmojiSet
    // objects. injectMembers runs after the constructor and returns that same instance.
    return MembersInjectors.injectMembers(
        unlikeEmojiSetMembersInjector,
        new UnlikeEmojiSet(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  /**
   * Returns the concrete factory typed as Factory, with the arguments in the same order as the
   * constructor.
   */
  public static Factory<UnlikeEmojiSet> create(
      MembersInjector<UnlikeEmojiSet> unlikeEmojiSetMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    return new UnlikeEmojiSet_Factory(
        unlikeEmojiSetMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
