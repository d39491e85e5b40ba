/*
 * Builds GetUserDetail objects for Dagger. create records a members injector and providers for the
 * thread executor, the post-execution thread and the UserRepository. Each get() draws one value
 * from each provider and passes them, in that order, to the package-private GetUserDetail
 * constructor. It then runs the members injector on the result and returns it.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetUserDetail_Factory implements Factory<GetUserDetail> {
  private final MembersInjector<GetUserDetail> getUserDetailMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GetUserDetail_Factory(
      MembersInjector<GetUserDetail> getUserDetailMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These checks run only with assertions enabled. Otherwise a null provider is stored silently
    // and causes a NullPointerException on the first get().
    assert getUserDetailMembersInjector != null;
    this.getUserDetailMembersInjector = getUserDetailMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetUserDetail get() {
    // Every call creates a new GetUserDetail. Field injection happens after the constructor, on
    // that same instance.
    return MembersInjectors.injectMembers(
        getUserDetailMembersInjector,
        new GetUserDetail(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            userRepositoryProvider.get()));
  }

  public static Factory<GetUserDetail> create(
      MembersInjector<GetUserDetail> getUserDetailMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetUserDetail_Factory(
        getUserDetailMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }
}
