/*
 * Produces GetRecentEmojis objects for the injection graph. It stores a members injector plus
 * providers for the executor, the post-execution thread and EmojiRepository. On each get() it asks
 * every provider for a value, calls the package-private constructor and runs member injection
 * before returning. No state changes between calls, and each call yields a new use case object.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetRecentEmojis_Factory implements Factory<GetRecentEmojis> {
  private final MembersInjector<GetRecentEmojis> getRecentEmojisMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> repositoryProvider;

  public GetRecentEmojis_Factory(
      MembersInjector<GetRecentEmojis> getRecentEmojisMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    // Assertions guard against null arguments only when enabled at runtime. With them off, a null
    // is stored and fails later with a NullPointerException in get().
    assert getRecentEmojisMembersInjector != null;
    this.getRecentEmojisMembersInjector = getRecentEmojisMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetRecentEmojis get() {
    // Values are taken from the providers in the order the GetRecentEmojis constructor needs them.
    // injectMembers returns the very object it was given after filling its injectable members.
    return MembersInjectors.injectMembers(
        getRecentEmojisMembersInjector,
        new GetRecentEmojis(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()));
  }

  public static Factory<GetRecentEmojis> create(
      MembersInjector<GetRecentEmojis> getRecentEmojisMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    return new GetRecentEmojis_Factory(
        getRecentEmojisMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
