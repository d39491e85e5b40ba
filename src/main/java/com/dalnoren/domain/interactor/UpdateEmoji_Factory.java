/*
 * Provides UpdateEmoji objects for the injection graph. Its constructor stores a members injector
 * and providers for the thread executor, the post-execution thread and the emoji repository. get()
 * pulls one value from each provider, calls the use case's package-private constructor, runs
 * member injection, and returns the result. create() is a static wrapper around the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateEmoji_Factory implements Factory<UpdateEmoji> {
  private final MembersInjector<UpdateEmoji> updateEmojiMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> repositoryProvider;

  public UpdateEmoji_Factory(
      MembersInjector<UpdateEmoji> updateEmojiMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    // Asserts catch a null argument only with assertions enabled. Otherwise the null is kept and
    // causes a NullPointerException in get().
    assert updateEmojiMembersInjector != null;
    this.updateEmojiMembersInjector = updateEmojiMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateEmoji get() {
    // Since new is used on every call, each get() returns its own UpdateEmoji, injected after
    // construction.
    return MembersInjectors.injectMembers(
        updateEmojiMembersInjector,
        new UpdateEmoji(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<UpdateEmoji> create(
      MembersInjector<UpdateEmoji> updateEmojiMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    return new UpdateEmoji_Factory(
        updateEmojiMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
