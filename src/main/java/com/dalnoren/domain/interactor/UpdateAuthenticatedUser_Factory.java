/*
 * Builds UpdateAuthenticatedUser objects for the dependency graph. The constructor keeps the
 * members injector and the three providers it is given. get() asks the providers for a thread
 * executor, a post-execution thread and a user repository, constructs the use case with them, and
 * runs member injection before returning it. create() is the static form of the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateAuthenticatedUser_Factory implements Factory<UpdateAuthenticatedUser> {
  private final MembersInjector<UpdateAuthenticatedUser> updateAuthenticatedUserMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UpdateAuthenticatedUser_Factory(
      MembersInjector<UpdateAuthenticatedUser> updateAuthenticatedUserMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Nulls are caught only with assertions enabled. In a normal run they are stored and show up
    // when get() uses the provider.
    assert updateAuthenticatedUserMembersInjector != null;
    this.updateAuthenticatedUserMembersInjector = updateAuthenticatedUserMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateAuthenticatedUser get() {
    // The use case is built before member injection because injection needs an existing object.
    // Since the providers and new are used on every call, repeated get() calls give separate
    // instances.
    return MembersInjectors.injectMembers(
        updateAuthenticatedUserMembersInjector,
        new UpdateAuthenticatedUser(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            userRepositoryProvider.get()));
  }

  /**
   * Returns the factory under the Factory interface type; the arguments are passed through
   * unchanged.
   */
  public static Factory<UpdateAuthenticatedUser> create(
      MembersInjector<UpdateAuthenticatedUser> updateAuthenticatedUserMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UpdateAuthenticatedUser_Factory(
        updateAuthenticatedUserMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }
}
