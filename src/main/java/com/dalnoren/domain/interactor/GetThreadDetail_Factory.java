/*
 * Supplies GetThreadDetail objects for Dagger. create captures a members injector plus providers
 * for the executor, the post-execution thread and the ThreadRepository. Each get() reads all three
 * providers, calls the GetThreadDetail constructor with the values in that order, and runs the
 * members injector on the result before returning it.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetThreadDetail_Factory implements Factory<GetThreadDetail> {
  private final MembersInjector<GetThreadDetail> getThreadDetailMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ThreadRepository> threadRepositoryProvider;

  public GetThreadDetail_Factory(
      MembersInjector<GetThreadDetail> getThreadDetailMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    // Asserts are evaluated only when assertions are enabled. In a normal run a null argument is
    // accepted here and shows up as a NullPointerException at the first get().
    assert getThreadDetailMembersInjector != null;
    this.getThreadDetailMembersInjector = getThreadDetailMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert threadRepositoryProvider != null;
    this.threadRepositoryProvider = threadRepositoryProvider;
  }

  @Override
  public GetThreadDetail get() {
    // A fresh GetThreadDetail is built on every call. injectMembers returns the same instance it
    // was given, once its fields are filled.
    return MembersInjectors.injectMembers(
        getThreadDetailMembersInjector,
        new GetThreadDetail(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            threadRepositoryProvider.get()));
  }

  public static Factory<GetThreadDetail> create(
      MembersInjector<GetThreadDetail> getThreadDetailMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    return new GetThreadDetail_Factory(
        getThreadDetailMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        threadRepositoryProvider);
  }
}
