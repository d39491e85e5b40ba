/*
 * Produces MuteThread instances for Dagger's object graph. It stores a members injector and three
 * providers for the executor, the post-execution thread and the ThreadRepository. On each get(), a
 * value is pulled from every provider, a new MuteThread is constructed from them, and member
 * injection then runs on it before it is returned. The create method simply calls the constructor
 * and exposes the result as a Factory.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MuteThread_Factory implements Factory<MuteThread> {
  /**
   * Completes injection of fields and methods on each MuteThread that get() constructs.
   */
  private final MembersInjector<MuteThread> muteThreadMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ThreadRepository> threadRepositoryProvider;

  public MuteThread_Factory(
      MembersInjector<MuteThread> muteThreadMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    // These checks are active only with JVM assertions on. Without them, nulls are accepted here
    // and break at the first get().
    assert muteThreadMembersInjector != null;
    this.muteThreadMembersInjector = muteThreadMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert threadRepositoryProvider != null;
    this.threadRepositoryProvider = threadRepositoryProvider;
  }

  @Override
  public MuteThread get() {
    // The argument order mirrors the MuteThread constructor. Since nothing is cached, every call
    // gives a distinct MuteThread.
    return MembersInjectors.injectMembers(
        muteThreadMembersInjector,
        new MuteThread(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            threadRepositoryProvider.get()));
  }

  public static Factory<MuteThread> create(
      MembersInjector<MuteThread> muteThreadMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> threadRepositoryProvider) {
    return new MuteThread_Factory(
        muteThreadMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        threadRepositoryProvider);
  }
}
