/*
 * Creates GetAuthenticatedUser objects for Dagger. It holds a members injector and three
 * providers, for a thread executor, a post-execution thread and a user repository. Each get() call
 * resolves those providers, calls the public GetAuthenticatedUser constructor with the results,
 * and runs the members injector on the new object. Because nothing is stored between calls,
 * repeated get() calls yield distinct use cases.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAuthenticatedUser_Factory implements Factory<GetAuthenticatedUser> {
  private final MembersInjector<GetAuthenticatedUser> getAuthenticatedUserMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GetAuthenticatedUser_Factory(
      MembersInjector<GetAuthenticatedUser> getAuthenticatedUserMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Null checks here apply only with assertions enabled at runtime; with them disabled, a null
    // argument surfaces as an exception during get().
    assert getAuthenticatedUserMembersInjector != null;
    this.getAuthenticatedUserMembersInjector = getAuthenticatedUserMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetAuthenticatedUser get() {
    // Providers are resolved in constructor-parameter order, and member injection is applied after
    // the object exists.
    return MembersInjectors.injectMembers(
        getAuthenticatedUserMembersInjector,
        new GetAuthenticatedUser(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            userRepositoryProvider.get()));
  }

  public static Factory<GetAuthenticatedUser> create(
      MembersInjector<GetAuthenticatedUser> getAuthenticatedUserMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetAuthenticatedUser_Factory(
        getAuthenticatedUserMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }
}
