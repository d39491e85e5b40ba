/*
 * Supplies KickUserFromThread objects for Dagger. create stores a members injector together with
 * providers for the thread executor, the post-execution thread and the ThreadRepository. Each
 * get() pulls one value from every provider and hands them to the KickUserFromThread constructor
 * in that order. It then runs the members injector on the new object before returning it.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KickUserFromThread_Factory implements Factory<KickUserFromThread> {
  private final MembersInjector<KickUserFromThread> kickUserFromThreadMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ThreadRepository> threadRepositoryProvider;

  public KickUserFromThread_Factory(
      MembersInjector<KickUserFromThread> kickUserFromThreadMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    // The asserts have effect only when assertions are enabled. Without them a null argument is
    // kept and fails later, when get() calls it.
    assert kickUserFromThreadMembersInjector != null;
    this.kickUserFromThreadMembersInjector = kickUserFromThreadMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert threadRepositoryProvider != null;
    this.threadRepositoryProvider = threadRepositoryProvider;
  }

  @Override
  public KickUserFromThread get() {
    // A new KickUserFromThread is made on every call. injectMembers fills its fields after
    // construction and returns that same object.
    return MembersInjectors.injectMembers(
        kickUserFromThreadMembersInjector,
        new KickUserFromThread(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            threadRepositoryProvider.get()));
  }

  public static Factory<KickUserFromThread> create(
      MembersInjector<KickUserFromThread> kickUserFromThreadMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    return new KickUserFromThread_Factory(
        kickUserFromThreadMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        threadRepositoryProvider);
  }
}
