/*
 * Gives Dagger a way to build GetEmojisInSet use cases. It stores a members injector and providers
 * for the three constructor arguments: the executor, the post-execution thread and the emoji
 * repository. On each get() call those providers are resolved, a new use case is constructed, and
 * member injection is run on it before it is returned. The static create method returns a new
 * factory over the same four arguments.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetEmojisInSet_Factory implements Factory<GetEmojisInSet> {
  /**
   * Member injection happens after construction, so the constructor cannot rely on fields filled
   * by this injector.
   */
  private final MembersInjector<GetEmojisInSet> getEmojisInSetMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> emojiRepositoryProvider;

  public GetEmojisInSet_Factory(
      MembersInjector<GetEmojisInSet> getEmojisInSetMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    // These checks are skipped when assertions are disabled, so a null provider then fails with a
    // NullPointerException inside get().
    assert getEmojisInSetMembersInjector != null;
    this.getEmojisInSetMembersInjector = getEmojisInSetMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert emojiRepositoryProvider != null;
    this.emojiRepositoryProvider = emojiRepositoryProvider;
  }

  @Override
  public GetEmojisInSet get() {
    // No instance is cached here; each call asks the providers again and returns a new
    // GetEmojisInSet.
    return MembersInjectors.injectMembers(
        getEmojisInSetMembersInjector,
        new GetEmojisInSet(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), emojiRepositoryProvider.get()));
  }

  public static Factory<GetEmojisInSet> create(
      MembersInjector<GetEmojisInSet> getEmojisInSetMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    return new GetEmojisInSet_Factory(
        getEmojisInSetMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        emojiRepositoryProvider);
  }
}
