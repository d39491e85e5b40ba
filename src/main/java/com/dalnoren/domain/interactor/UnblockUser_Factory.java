/*
 * Supplies UnblockUser objects to the Dagger graph. The constructor stores one members injector
 * and three providers. Each get() takes a thread executor, a post-execution thread and a user
 * repository from those providers, passes them to the UnblockUser constructor, then runs member
 * injection on the new object. create() is a static shortcut to the same constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UnblockUser_Factory implements Factory<UnblockUser> {
  private final MembersInjector<UnblockUser> unblockUserMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> repositoryProvider;

  public UnblockUser_Factory(
      MembersInjector<UnblockUser> unblockUserMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider) {
    // These asserts reject a null argument only when the JVM runs with assertions enabled.
    // Otherwise the null is stored and first surfaces as a NullPointerException inside get().
    assert unblockUserMembersInjector != null;
    this.unblockUserMembersInjector = unblockUserMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UnblockUser get() {
    // Every call asks all three providers again and uses the new operator, so each get() yields a
    // separate UnblockUser. Constructor arguments are fixed first, then injectMembers applies any
    // field or method injection to that object and returns it.
    return MembersInjectors.injectMembers(
        unblockUserMembersInjector,
        new UnblockUser(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<UnblockUser> create(
      MembersInjector<UnblockUser> unblockUserMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider) {
    return new UnblockUser_Factory(
        unblockUserMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
