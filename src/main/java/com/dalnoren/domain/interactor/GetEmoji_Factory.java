/*
 * Produces GetEmoji instances for Dagger. Providers for a thread executor, a post-execution thread
 * and an emoji repository are stored once. On each get() call they are resolved and passed to the
 * GetEmoji constructor, and the result then goes through the members injector before it is
 * returned. create simply wraps the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetEmoji_Factory implements Factory<GetEmoji> {
  /**
   * Runs on the finished object returned by the GetEmoji constructor, never before it.
   */
  private final MembersInjector<GetEmoji> getEmojiMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> repositoryProvider;

  public GetEmoji_Factory(
      MembersInjector<GetEmoji> getEmojiMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    // These asserts depend on the JVM assertion flag; with assertions off, a null is stored and
    // only fails when get() is called.
    assert getEmojiMembersInjector != null;
    this.getEmojiMembersInjector = getEmojiMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetEmoji get() {
    // Each call builds a separate GetEmoji; sharing of the executor, thread or repository follows
    // the scoping of the providers.
    return MembersInjectors.injectMembers(
        getEmojiMembersInjector,
        new GetEmoji(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<GetEmoji> create(
      MembersInjector<GetEmoji> getEmojiMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    return new GetEmoji_Factory(
        getEmojiMembersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }
}
