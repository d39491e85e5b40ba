/*
 * Dagger factory that builds the Register use case. On each get call it resolves a thread
 * executor, a post-execution thread and a user repository from their providers and passes them to
 * RegistrationModule.provideRegistration. The static create method wraps the constructor.
 * proxyProvideRegistration calls the module with arguments that are already resolved and bypasses
 * the providers.
 */
package com.dalnoren.presentation.registration.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.Register;
import com.dalnoren.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps the module and one provider for each parameter of provideRegistration.
 */
public final class RegistrationModule_ProvideRegistrationFactory
    implements Factory<Register> {
  private final RegistrationModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public RegistrationModule_ProvideRegistrationFactory(
      RegistrationModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Null checks that only run when JVM assertions are enabled. Without them, a missing provider
    // fails later, in get.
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
  public Register get() {
    // Each get resolves the providers again and calls the module again, so an unscoped binding
    // yields a new Register every time. A null result throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideRegistration(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            userRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on every call.
   */
  public static Factory<Register> create(
      RegistrationModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RegistrationModule_ProvideRegistrationFactory(
        module, threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
  }

  /**
   * Proxies {@link RegistrationModule#provideRegistration(ThreadExecutor, PostExecutionThread,
   * UserRepository)}.
   */
  public static Register proxyProvideRegistration(
      RegistrationModule instance,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      UserRepository repository) {
    // Direct module call that skips the providers and the null check done by get.
    return instance.provideRegistration(threadExecutor, postExecutionThread, repository);
  }
}
