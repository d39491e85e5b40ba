/*
 * Creates GetEmojiSets use cases for Dagger. The constructor stores a members injector and
 * providers for the thread executor, the post-execution thread and the emoji repository. Each
 * get() call constructs a new use case from the current provider values and then passes it through
 * the members injector. create is a static shortcut to the same constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetEmojiSets_Factory implements Factory<GetEmojiSets> {
  /**
   * Used after construction so that member injection sees a fully built GetEmojiSets.
   */
  private final MembersInjector<GetEmojiSets> getEmojiSetsMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> repositoryProvider;

  public GetEmojiSets_Factory(
      MembersInjector<GetEmojiSets> getEmojiSetsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    // Null checks only apply when assertions are enabled; otherwise a missing provider goes
    // unnoticed until get() dereferences it.
    assert getEmojiSetsMembersInjector != null;
    this.getEmojiSetsMembersInjector = getEmojiSetsMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetEmojiSets get() {
    // The provider calls happen in constructor-argument order, and they are repeated on each get()
    // rather than cached in this factory.
    return MembersInjectors.injectMembers(
        getEmojiSetsMembersInjector,
        new GetEmojiSets(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<GetEmojiSets> create(
      MembersInjector<GetEmojiSets> getEmojiSetsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    return new GetEmojiSets_Factory(
        getEmojiSetsMembersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }
}
