/*
 * Supplies GetPaymentCountries instances to Dagger. Its constructor stores a members injector and
 * providers for a thread executor, a post-execution thread and a user repository. Each get() pulls
 * those three values, constructs the use case, applies member injection and returns it. The static
 * create method just passes its arguments to the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetPaymentCountries_Factory implements Factory<GetPaymentCountries> {
  private final MembersInjector<GetPaymentCountries> getPaymentCountriesMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GetPaymentCountries_Factory(
      MembersInjector<GetPaymentCountries> getPaymentCountriesMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts only execute when the JVM enables assertions; without that, null arguments are
    // stored and produce a NullPointerException during get().
    assert getPaymentCountriesMembersInjector != null;
    this.getPaymentCountriesMembersInjector = getPaymentCountriesMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetPaymentCountries get() {
    // Works with the package-private GetPaymentCountries constructor because the factory is in the
    // same package. Every call creates a separate instance and injects its members after
    // construction.
    return MembersInjectors.injectMembers(
        getPaymentCountriesMembersInjector,
        new GetPaymentCountries(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            userRepositoryProvider.get()));
  }

  public static Factory<GetPaymentCountries> create(
      MembersInjector<GetPaymentCountries> getPaymentCountriesMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetPaymentCountries_Factory(
        getPaymentCountriesMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }
}
