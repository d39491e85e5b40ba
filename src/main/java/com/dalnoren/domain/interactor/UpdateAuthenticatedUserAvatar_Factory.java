/*
 * Provides UpdateAuthenticatedUserAvatar objects for the injection graph. Its constructor keeps a
 * members injector plus providers for the thread executor, the post-execution thread and the user
 * repository. On each get() the three providers are resolved, passed to the use case's public
 * constructor in that order, and the result goes through member injection before it is returned.
 * create() gives callers a static entry point that builds the same factory.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateAuthenticatedUserAvatar_Factory
    implements Factory<UpdateAuthenticatedUserAvatar> {
  private final MembersInjector<UpdateAuthenticatedUserAvatar>
      updateAuthenticatedUserAvatarMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UpdateAuthenticatedUserAvatar_Factory(
      MembersInjector<UpdateAuthenticatedUserAvatar> updateAuthenticatedUserAvatarMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Each assert guards one argument against null, but only when assertions are enabled at run
    // time. Otherwise a null reaches get() and fails there.
    assert updateAuthenticatedUserAvatarMembersInjector != null;
    this.updateAuthenticatedUserAvatarMembersInjector = updateAuthenticatedUserAvatarMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateAuthenticatedUserAvatar get() {
    // Calls the providers anew each time, so every get() hands out a new use case object. Member
    // injection runs after construction, on the object that is then returned.
    return MembersInjectors.injectMembers(
        updateAuthenticatedUserAvatarMembersInjector,
        new UpdateAuthenticatedUserAvatar(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            userRepositoryProvider.get()));
  }

  /**
   * Only forwards its four arguments, in order, to the constructor.
   */
  public static Factory<UpdateAuthenticatedUserAvatar> create(
      MembersInjector<UpdateAuthenticatedUserAvatar> updateAuthenticatedUserAvatarMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UpdateAuthenticatedUserAvatar_Factory(
        updateAuthenticatedUserAvatarMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }
}
