/*
 * Creates GetToken objects for Dagger. create stores a members injector plus providers for the
 * thread executor, the post-execution thread and the UserRepository. Every get() pulls one value
 * from each provider and passes them to the GetToken constructor. It then lets the members
 * injector set any injected fields before returning the object.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetToken_Factory implements Factory<GetToken> {
  private final MembersInjector<GetToken> getTokenMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GetToken_Factory(
      MembersInjector<GetToken> getTokenMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Null checks happen only when assertions are enabled at run time. Without them a null
    // provider is kept and fails only inside get().
    assert getTokenMembersInjector != null;
    this.getTokenMembersInjector = getTokenMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetToken get() {
    // Each call yields a new GetToken. Whether the three dependencies are shared between calls
    // depends on the providers handed to create.
    return MembersInjectors.injectMembers(
        getTokenMembersInjector,
        new GetToken(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            userRepositoryProvider.get()));
  }

  public static Factory<GetToken> create(
      MembersInjector<GetToken> getTokenMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetToken_Factory(
        getTokenMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }
}
