/*
 * Dagger Factory for SearchUsers, built from a thread executor, a post-execution thread and a
 * UserRepository. get() fetches all three from their providers, constructs the object, and runs
 * the members injector on it before returning it. No instance is kept between calls, so every
 * get() yields a new SearchUsers.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchUsers_Factory implements Factory<SearchUsers> {
  /**
   * Completes injection on each new SearchUsers after its constructor has finished.
   */
  private final MembersInjector<SearchUsers> searchUsersMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SearchUsers_Factory(
      MembersInjector<SearchUsers> searchUsersMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null is caught
    // only when get() dereferences it, as a NullPointerException.
    assert searchUsersMembersInjector != null;
    this.searchUsersMembersInjector = searchUsersMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SearchUsers get() {
    // Provider values are fetched fresh on each call, in argument order: executor, post-execution
    // thread, repository.
    return MembersInjectors.injectMembers(
        searchUsersMembersInjector,
        new SearchUsers(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), userRepositoryProvider.get()));
  }

  /**
   * Static shorthand that wraps the constructor and returns the Factory interface.
   */
  public static Factory<SearchUsers> create(
      MembersInjector<SearchUsers> searchUsersMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SearchUsers_Factory(
        searchUsersMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }
}
