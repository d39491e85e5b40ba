/*
 * Builds CreateEmojiSet objects for Dagger. It holds one members injector and three providers.
 * Each get() asks the providers for a thread executor, a post-execution thread and an emoji
 * repository, passes them to the constructor, and then runs member injection on the new object
 * before returning it. The static create method only wraps the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateEmojiSet_Factory implements Factory<CreateEmojiSet> {
  /**
   * Applied after the constructor has run, so members are injected into an already built use case.
   */
  private final MembersInjector<CreateEmojiSet> createEmojiSetMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> repositoryProvider;

  public CreateEmojiSet_Factory(MembersInjector<CreateEmojiSet> createEmojiSetMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    // These assertions run only when the JVM has assertions enabled. Without that, a null provider
    // is stored and fails with a NullPointerException at the first get().
    assert createEmojiSetMembersInjector != null;
    this.createEmojiSetMembersInjector = createEmojiSetMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateEmojiSet get() {
    // Java evaluates the arguments left to right, matching constructor order: executor,
    // post-execution thread, repository. A new instance is built on every call and nothing is
    // cached here.
    return MembersInjectors.injectMembers(
        createEmojiSetMembersInjector,
        new CreateEmojiSet(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<CreateEmojiSet> create(
      MembersInjector<CreateEmojiSet> createEmojiSetMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    // Adds no checks beyond the constructor's assertions, and returns the object typed as the
    // Factory interface.
    return new CreateEmojiSet_Factory(
        createEmojiSetMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
