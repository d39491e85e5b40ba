/*
 * Supplies GetPaymentInfo objects to Dagger. The factory holds a members injector and one provider
 * for each constructor dependency. Each get() pulls a value from every provider and constructs the
 * use case, then runs member injection on it. The factory caches nothing, so each call returns a
 * newly built object, though the dependencies inside it may be shared.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetPaymentInfo_Factory implements Factory<GetPaymentInfo> {
  private final MembersInjector<GetPaymentInfo> getPaymentInfoMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GetPaymentInfo_Factory(
      MembersInjector<GetPaymentInfo> getPaymentInfoMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // The assert checks only run when the JVM has assertions enabled. Without them, a null
    // argument is stored silently and surfaces as a NullPointerException on the first get().
    assert getPaymentInfoMembersInjector != null;
    this.getPaymentInfoMembersInjector = getPaymentInfoMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetPaymentInfo get() {
    // Providers are read in constructor order: executor, post-execution thread, UserRepository.
    // injectMembers then fills any injectable members of that same object and hands it back.
    return MembersInjectors.injectMembers(
        getPaymentInfoMembersInjector,
        new GetPaymentInfo(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            userRepositoryProvider.get()));
  }

  public static Factory<GetPaymentInfo> create(
      MembersInjector<GetPaymentInfo> getPaymentInfoMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetPaymentInfo_Factory(
        getPaymentInfoMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }
}
