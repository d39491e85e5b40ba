/*
 * Builds GetLocationChatAndAttachUser use cases for Dagger. The factory holds providers for the
 * thread executor, the post-execution thread and the thread repository, together with a members
 * injector. Each get() call resolves the providers, passes the results to the package-private
 * constructor, and applies member injection before returning. create is the static way to obtain a
 * factory and does nothing beyond calling the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetLocationChatAndAttachUser_Factory implements Factory<GetLocationChatAndAttachUser> {
  /**
   * Used on each new instance after its constructor returns, so member injection sees the
   * repository already set.
   */
  private final MembersInjector<GetLocationChatAndAttachUser> getLocationChatAndAttachUserMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ThreadRepository> repositoryProvider;

  public GetLocationChatAndAttachUser_Factory(
      MembersInjector<GetLocationChatAndAttachUser> getLocationChatAndAttachUserMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> repositoryProvider) {
    // These null checks only fire with assertions enabled; in a normal run a null argument is kept
    // and fails when get() uses it.
    assert getLocationChatAndAttachUserMembersInjector != null;
    this.getLocationChatAndAttachUserMembersInjector = getLocationChatAndAttachUserMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLocationChatAndAttachUser get() {
    // A new use case is built per call, and whether the repository instance is shared comes from
    // the provider's scope, not from this factory.
    return MembersInjectors.injectMembers(
        getLocationChatAndAttachUserMembersInjector,
        new GetLocationChatAndAttachUser(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<GetLocationChatAndAttachUser> create(
      MembersInjector<GetLocationChatAndAttachUser> getLocationChatAndAttachUserMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> repositoryProvider) {
    return new GetLocationChatAndAttachUser_Factory(
        getLocationChatAndAttachUserMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
