/*
 * Supplies GetMissingMembers use cases by resolving a thread executor, a post execution thread and
 * a user repository and giving them to DashboardModule.provideGetMissingMembers. The factory keeps
 * only the module and the three providers. Every get call looks the dependencies up again and
 * rejects a null result from the module.
 */
package com.dalnoren.presentation.dashboard.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.GetMissingMembers;
import com.dalnoren.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvideGetMissingMembersFactory implements Factory<GetMissingMembers> {
  private final DashboardModule module;
  /**
   * Providers rather than values, so a change in what a provider yields is seen by the next get
   * call.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public DashboardModule_ProvideGetMissingMembersFactory(
      DashboardModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These checks run only under enabled assertions; without them a null reaches get and fails
    // there with a NullPointerException.
    assert module != null;
    this.module = module;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetMissingMembers get() {
    // Executor, post execution thread and user repository are resolved in that order. checkNotNull
    // throws a NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        module.provideGetMissingMembers(threadExecutorProvider.get(), postExecutionThreadProvider.get(), userRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor that returns the Factory interface type.
   */
  public static Factory<GetMissingMembers> create(
      DashboardModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {  
    return new DashboardModule_ProvideGetMissingMembersFactory(module, threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
  }

  /**
   * Forwards the given instances straight to the module, without provider lookup or a null check.
   */
  public static GetMissingMembers proxyProvideGetMissingMembers(DashboardModule instance, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserRepository userRepository) {
    return instance.provideGetMissingMembers(threadExecutor, postExecutionThread, userRepository);
  }
}
