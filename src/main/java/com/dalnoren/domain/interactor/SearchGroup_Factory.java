/*
 * Creates SearchGroup objects for Dagger. The stored providers supply a thread executor, a
 * post-execution thread and a ThreadRepository each time get() is called. The members injector
 * then completes the new object before it is returned. Each get() call produces a new instance,
 * and create is a static shorthand for the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchGroup_Factory implements Factory<SearchGroup> {
  /**
   * Applied to each SearchGroup after the constructor, on every get().
   */
  private final MembersInjector<SearchGroup> searchGroupMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ThreadRepository> threadRepositoryProvider;

  public SearchGroup_Factory(
      MembersInjector<SearchGroup> searchGroupMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    // Asserts take effect only with assertions enabled. Otherwise a null provider is stored
    // silently and throws a NullPointerException when get() calls it.
    assert searchGroupMembersInjector != null;
    this.searchGroupMembersInjector = searchGroupMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert threadRepositoryProvider != null;
    this.threadRepositoryProvider = threadRepositoryProvider;
  }

  @Override
  public SearchGroup get() {
    // The three provider calls happen left to right before the constructor runs. Any exception
    // from a provider propagates, and no SearchGroup is built.
    return MembersInjectors.injectMembers(
        searchGroupMembersInjector,
        new SearchGroup(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            threadRepositoryProvider.get()));
  }

  /**
   * Equivalent to calling the constructor, but typed as the Factory interface.
   */
  public static Factory<SearchGroup> create(
      MembersInjector<SearchGroup> searchGroupMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    return new SearchGroup_Factory(
        searchGroupMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        threadRepositoryProvider);
  }
}
