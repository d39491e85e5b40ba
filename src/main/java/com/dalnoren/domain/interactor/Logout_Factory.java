/*
 * Creates Logout use cases for Dagger. The constructor keeps a members injector plus providers for
 * the executor, the post-execution thread and the UserRepository. Each get() draws from all three
 * providers, builds a new Logout, then runs member injection on it and returns it. The static
 * create method is a thin wrapper that returns the same factory typed as Factory.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class Logout_Factory implements Factory<Logout> {
  /**
   * Used on every get() to finish injecting the Logout after its constructor has run.
   */
  private final MembersInjector<Logout> logoutMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> repositoryProvider;

  public Logout_Factory(
      MembersInjector<Logout> logoutMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider) {
    // These assertions only fire when assertions are enabled at runtime. Otherwise a null provider
    // fails later, at get(), with a NullPointerException.
    assert logoutMembersInjector != null;
    this.logoutMembersInjector = logoutMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Logout get() {
    // The arguments follow the Logout constructor order: executor, post-execution thread,
    // repository. No instance is reused between calls.
    return MembersInjectors.injectMembers(
        logoutMembersInjector,
        new Logout(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<Logout> create(
      MembersInjector<Logout> logoutMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider) {
    return new Logout_Factory(
        logoutMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
