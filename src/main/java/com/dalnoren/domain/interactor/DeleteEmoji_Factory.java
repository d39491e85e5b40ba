/*
 * Creates DeleteEmoji objects for Dagger. Per get(), it obtains a thread executor, a
 * post-execution thread and an emoji repository from its providers, builds the use case with them,
 * and passes it through the members injector before returning it. create only calls the
 * constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeleteEmoji_Factory implements Factory<DeleteEmoji> {
  /**
   * Completes each DeleteEmoji after its constructor has run.
   */
  private final MembersInjector<DeleteEmoji> deleteEmojiMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> repositoryProvider;

  public DeleteEmoji_Factory(MembersInjector<DeleteEmoji> deleteEmojiMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    // Evaluated only under enabled assertions. With them off, a null argument is stored quietly
    // and fails later inside get().
    assert deleteEmojiMembersInjector != null;
    this.deleteEmojiMembersInjector = deleteEmojiMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteEmoji get() {
    // Provider calls happen left to right, once each, every time get() runs. Each call therefore
    // returns a different DeleteEmoji object.
    return MembersInjectors.injectMembers(
        deleteEmojiMembersInjector,
        new DeleteEmoji(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<DeleteEmoji> create(
      MembersInjector<DeleteEmoji> deleteEmojiMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    // Adds nothing to the constructor; it exists so the factory can be built without naming the
    // concrete class.
    return new DeleteEmoji_Factory(
        deleteEmojiMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
