/*
 * Supplies GetLocationChats instances to Dagger. It stores a members injector and providers for a
 * thread executor, a post-execution thread and a thread repository. Each get() call resolves these
 * in order, passes them to the GetLocationChats constructor, and returns the object after member
 * injection. The static create method only forwards to the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetLocationChats_Factory implements Factory<GetLocationChats> {
  /**
   * Applied last, after the GetLocationChats constructor has run with the three provided values.
   */
  private final MembersInjector<GetLocationChats> getLocationChatsMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ThreadRepository> threadRepositoryProvider;

  public GetLocationChats_Factory(
      MembersInjector<GetLocationChats> getLocationChatsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    // These asserts only take effect when assertions are enabled; otherwise null is accepted and
    // get() fails later.
    assert getLocationChatsMembersInjector != null;
    this.getLocationChatsMembersInjector = getLocationChatsMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert threadRepositoryProvider != null;
    this.threadRepositoryProvider = threadRepositoryProvider;
  }

  @Override
  public GetLocationChats get() {
    // Every call asks the providers again and builds a separate GetLocationChats; nothing is
    // cached in this factory.
    return MembersInjectors.injectMembers(
        getLocationChatsMembersInjector,
        new GetLocationChats(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), threadRepositoryProvider.get()));
  }

  public static Factory<GetLocationChats> create(
      MembersInjector<GetLocationChats> getLocationChatsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    return new GetLocationChats_Factory(
        getLocationChatsMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        threadRepositoryProvider);
  }
}
