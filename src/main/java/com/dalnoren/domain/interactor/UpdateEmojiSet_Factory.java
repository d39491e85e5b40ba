/*
 * Creates UpdateEmojiSet objects for injection. The constructor holds a members injector and
 * providers for the thread executor, the post-execution thread and the emoji repository. get()
 * resolves all three, builds the use case through its package-private constructor, then applies
 * member injection. The static create() method simply calls the public constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateEmojiSet_Factory implements Factory<UpdateEmojiSet> {
  private final MembersInjector<UpdateEmojiSet> updateEmojiSetMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> repositoryProvider;

  public UpdateEmojiSet_Factory(
      MembersInjector<UpdateEmojiSet> updateEmojiSetMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    // The null guards work only with assertions switched on. Without them, a null dependency is
    // accepted and breaks at the first get().
    assert updateEmojiSetMembersInjector != null;
    this.updateEmojiSetMembersInjector = updateEmojiSetMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateEmojiSet get() {
    // Each call reads the providers again and constructs a new UpdateEmojiSet. injectMembers then
    // completes that object and returns it.
    return MembersInjectors.injectMembers(
        updateEmojiSetMembersInjector,
        new UpdateEmojiSet(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  /**
   * Builds a factory from the same four arguments, in constructor order.
   */
  public static Factory<UpdateEmojiSet> create(
      MembersInjector<UpdateEmojiSet> updateEmojiSetMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    return new UpdateEmojiSet_Factory(
        updateEmojiSetMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
