/*
 * Produces SendLocation use cases on demand. create stores a members injector and three providers.
 * get asks each provider for its current value, constructs SendLocation with the executor, the
 * post-execution thread and the user repository in that order, then applies member injection to
 * the result. Nothing is cached here, so two get calls give two separate SendLocation objects;
 * whether their dependencies are shared depends on the providers.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SendLocation_Factory implements Factory<SendLocation> {
  private final MembersInjector<SendLocation> sendLocationMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> repositoryProvider;

  public SendLocation_Factory(
      MembersInjector<SendLocation> sendLocationMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider) {
    // With assertions disabled at runtime these checks do nothing, so a null argument surfaces
    // only as a NullPointerException inside get.
    assert sendLocationMembersInjector != null;
    this.sendLocationMembersInjector = sendLocationMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendLocation get() {
    // The providers are queried in argument order each time get runs, and injectMembers hands back
    // the same object it received after filling its injectable members.
    return MembersInjectors.injectMembers(
        sendLocationMembersInjector,
        new SendLocation(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()));
  }

  public static Factory<SendLocation> create(
      MembersInjector<SendLocation> sendLocationMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider) {
    return new SendLocation_Factory(
        sendLocationMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
