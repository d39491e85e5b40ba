/*
 * Adapts InitializationModule.provideInitialization to Dagger's Provider interface. The
 * constructor keeps the module and one provider per argument, and get resolves each provider at
 * call time before forwarding the results to the module. create is the entry point for building
 * the factory, while proxyProvideInitialization calls the module method directly with values
 * already in hand.
 */
package com.dalnoren.presentation.initalization.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.Initialization;
import com.dalnoren.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InitializationModule_ProvideInitializationFactory implements Factory<Initialization> {
  private final InitializationModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public InitializationModule_ProvideInitializationFactory(
      InitializationModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts fire only when the JVM runs with assertions enabled. Otherwise a null argument
    // is stored and surfaces as a NullPointerException on the first get.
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
  public Initialization get() {
    // The arguments are fetched in parameter order on every call, so unscoped providers give fresh
    // objects each time. A null result from the module is turned into a NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        module.provideInitialization(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            userRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Initialization> create(
      InitializationModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new InitializationModule_ProvideInitializationFactory(
        module,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }

  public static Initialization proxyProvideInitialization(
      InitializationModule instance,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      UserRepository userRepository) {
    return instance.provideInitialization(threadExecutor, postExecutionThread, userRepository);
  }
}
