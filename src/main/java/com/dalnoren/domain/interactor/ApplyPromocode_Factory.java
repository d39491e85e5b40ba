/*
 * Builds ApplyPromocode instances for Dagger from providers of a ThreadExecutor, a
 * PostExecutionThread and a UserRepository, plus a MembersInjector applied after construction. The
 * constructor stores all four, get() assembles a fresh object per call, and create() wraps the
 * constructor for callers that hold only the inputs.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ApplyPromocode_Factory implements Factory<ApplyPromocode> {
  private final MembersInjector<ApplyPromocode> applyPromocodeMembersInjector;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<UserRepository> repositoryProvider;

  public ApplyPromocode_Factory(MembersInjector<ApplyPromocode> applyPromocodeMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<UserRepository> repositoryProvider) {
    // Null checks here depend on the JVM running with assertions enabled; without them a null
    // provider surfaces as NullPointerException at the first get().
    assert applyPromocodeMembersInjector != null;
    this.applyPromocodeMembersInjector = applyPromocodeMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ApplyPromocode get() {
    // Reads all three providers on every call, so whether the repository or executors are shared
    // depends on how those providers were bound.
    return MembersInjectors.injectMembers(applyPromocodeMembersInjector, new ApplyPromocode(threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<ApplyPromocode> create(MembersInjector<ApplyPromocode> applyPromocodeMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<UserRepository> repositoryProvider) {
    return new ApplyPromocode_Factory(applyPromocodeMembersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }
}
