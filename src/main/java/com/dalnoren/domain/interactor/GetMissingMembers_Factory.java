/*
 * Supplies GetMissingMembers instances to Dagger. The constructor stores one members injector and
 * three providers. Each get() takes a thread executor, a post-execution thread and a user
 * repository from those providers, constructs the use case with them, applies member injection and
 * returns the result. The static create method simply calls the constructor with the same four
 * arguments.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetMissingMembers_Factory implements Factory<GetMissingMembers> {
  private final MembersInjector<GetMissingMembers> getMissingMembersMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GetMissingMembers_Factory(
      MembersInjector<GetMissingMembers> getMissingMembersMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // The asserts are evaluated only with JVM assertions enabled. Without them, a null provider is
    // kept and causes a NullPointerException at the first get() instead.
    assert getMissingMembersMembersInjector != null;
    this.getMissingMembersMembersInjector = getMissingMembersMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetMissingMembers get() {
    // Creates a fresh GetMissingMembers on every call and reads each provider anew each time.
    // Member injection is applied after the constructor returns, so the constructor cannot rely on
    // injected fields.
    return MembersInjectors.injectMembers(
        getMissingMembersMembersInjector,
        new GetMissingMembers(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            userRepositoryProvider.get()));
  }

  public static Factory<GetMissingMembers> create(
      MembersInjector<GetMissingMembers> getMissingMembersMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetMissingMembers_Factory(
        getMissingMembersMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }
}
