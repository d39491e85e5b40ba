/*
 * Supplies GetRefreshToken objects through Dagger. The factory receives a members injector and
 * providers for the thread executor, post-execution thread and UserRepository via create() or its
 * constructor, and keeps only those references. Each get() reads all three providers, calls the
 * public GetRefreshToken constructor and applies member injection to the new object before
 * returning it.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetRefreshToken_Factory implements Factory<GetRefreshToken> {
  private final MembersInjector<GetRefreshToken> getRefreshTokenMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GetRefreshToken_Factory(
      MembersInjector<GetRefreshToken> getRefreshTokenMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Because these are assert statements, they only reject null when assertions are enabled.
    // Otherwise the null surfaces as a NullPointerException on the first get().
    assert getRefreshTokenMembersInjector != null;
    this.getRefreshTokenMembersInjector = getRefreshTokenMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetRefreshToken get() {
    // Provider values follow the constructor's parameter order. The members injector runs after
    // construction, and the same reference is what callers receive.
    return MembersInjectors.injectMembers(
        getRefreshTokenMembersInjector,
        new GetRefreshToken(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            userRepositoryProvider.get()));
  }

  public static Factory<GetRefreshToken> create(
      MembersInjector<GetRefreshToken> getRefreshTokenMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetRefreshToken_Factory(
        getRefreshTokenMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }
}
