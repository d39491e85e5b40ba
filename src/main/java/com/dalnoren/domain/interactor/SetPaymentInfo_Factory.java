/*
 * Supplies SetPaymentInfo instances to the injection graph. The constructor, or create, stores a
 * members injector and three providers. get builds a new SetPaymentInfo from the current executor,
 * post-execution thread and user repository, then applies member injection. Because the
 * SetPaymentInfo constructor is package-private, this factory must stay in the same package to
 * call it.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SetPaymentInfo_Factory implements Factory<SetPaymentInfo> {
  private final MembersInjector<SetPaymentInfo> setPaymentInfoMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SetPaymentInfo_Factory(
      MembersInjector<SetPaymentInfo> setPaymentInfoMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Assertions are off unless the JVM enables them, so in a normal run these lines do not reject
    // null.
    assert setPaymentInfoMembersInjector != null;
    this.setPaymentInfoMembersInjector = setPaymentInfoMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SetPaymentInfo get() {
    // Member injection happens after the constructor returns, and the injector returns that same
    // instance.
    return MembersInjectors.injectMembers(
        setPaymentInfoMembersInjector,
        new SetPaymentInfo(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            userRepositoryProvider.get()));
  }

  public static Factory<SetPaymentInfo> create(
      MembersInjector<SetPaymentInfo> setPaymentInfoMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SetPaymentInfo_Factory(
        setPaymentInfoMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }
}
