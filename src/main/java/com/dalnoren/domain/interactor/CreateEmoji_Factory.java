/*
 * Supplies CreateEmoji objects to Dagger. On each get() it pulls a thread executor, a
 * post-execution thread and an emoji repository from its providers, constructs the use case with
 * them in that order, and hands the result to the members injector before returning it. The create
 * method is a static shortcut for the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateEmoji_Factory implements Factory<CreateEmoji> {
  /**
   * Used on every get(), after construction, to inject members into the new CreateEmoji.
   */
  private final MembersInjector<CreateEmoji> createEmojiMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> repositoryProvider;

  public CreateEmoji_Factory(MembersInjector<CreateEmoji> createEmojiMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    // Checked only under enabled assertions. Otherwise a null argument is kept and the
    // NullPointerException appears later, inside get().
    assert createEmojiMembersInjector != null;
    this.createEmojiMembersInjector = createEmojiMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateEmoji get() {
    // Asks each provider once per call, so each get() yields a separate CreateEmoji. Member
    // injection follows the constructor, never precedes it.
    return MembersInjectors.injectMembers(
        createEmojiMembersInjector,
        new CreateEmoji(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<CreateEmoji> create(
      MembersInjector<CreateEmoji> createEmojiMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    // Same as calling the constructor directly; kept static so callers need only the Factory type.
    return new CreateEmoji_Factory(
        createEmojiMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
