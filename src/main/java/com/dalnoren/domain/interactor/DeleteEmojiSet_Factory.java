/*
 * Builds DeleteEmojiSet objects for Dagger. The three providers supply a thread executor, a
 * post-execution thread and an emoji repository for the constructor, and the members injector then
 * completes the new object. Every get() repeats this sequence, so callers receive a separate
 * instance each time, while create offers a static way to build the factory itself.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeleteEmojiSet_Factory implements Factory<DeleteEmojiSet> {
  /**
   * Applied after construction, so member injection always sees the constructor's fields already
   * set.
   */
  private final MembersInjector<DeleteEmojiSet> deleteEmojiSetMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> repositoryProvider;

  public DeleteEmojiSet_Factory(
      MembersInjector<DeleteEmojiSet> deleteEmojiSetMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    // These guards fire only with assertions enabled. Otherwise nulls pass through and surface as
    // a NullPointerException on the first get().
    assert deleteEmojiSetMembersInjector != null;
    this.deleteEmojiSetMembersInjector = deleteEmojiSetMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteEmojiSet get() {
    // Reads each provider once per call, in constructor order, and returns the injected new
    // instance; nothing is cached between calls.
    return MembersInjectors.injectMembers(
        deleteEmojiSetMembersInjector,
        new DeleteEmojiSet(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<DeleteEmojiSet> create(
      MembersInjector<DeleteEmojiSet> deleteEmojiSetMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    // A plain static wrapper around the constructor, returned as Factory so callers depend only on
    // that interface.
    return new DeleteEmojiSet_Factory(
        deleteEmojiSetMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
