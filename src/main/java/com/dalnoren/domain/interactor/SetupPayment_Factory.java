/*
 * Builds SetupPayment use cases. It keeps a members injector and providers for the executor, the
 * post-execution thread and the emoji repository. Each get call constructs a fresh SetupPayment
 * from the providers' current values, then runs member injection on it. The static create method
 * does the same as calling the constructor and returns the result typed as Factory. The factory
 * must stay in SetupPayment's package because that constructor is package-private.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SetupPayment_Factory implements Factory<SetupPayment> {
  private final MembersInjector<SetupPayment> setupPaymentMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> emojiRepositoryProvider;

  public SetupPayment_Factory(
      MembersInjector<SetupPayment> setupPaymentMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    // The null checks are Java assert statements, active only when assertions are enabled at
    // runtime.
    assert setupPaymentMembersInjector != null;
    this.setupPaymentMembersInjector = setupPaymentMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert emojiRepositoryProvider != null;
    this.emojiRepositoryProvider = emojiRepositoryProvider;
  }

  @Override
  public SetupPayment get() {
    // Providers are read in constructor-argument order on every call, and no result is kept
    // between calls.
    return MembersInjectors.injectMembers(
        setupPaymentMembersInjector,
        new SetupPayment(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            emojiRepositoryProvider.get()));
  }

  public static Factory<SetupPayment> create(
      MembersInjector<SetupPayment> setupPaymentMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    return new SetupPayment_Factory(
        setupPaymentMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        emojiRepositoryProvider);
  }
}
