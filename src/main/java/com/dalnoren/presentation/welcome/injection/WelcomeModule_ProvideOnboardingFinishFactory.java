/*
 * Dagger factory that produces OnboardingFinish by pulling a thread executor, a post-execution
 * thread and a user repository from their providers and passing them to
 * WelcomeModule.provideOnboardingFinish. The module and the three providers are fixed at
 * construction. Every get() call reads all three providers again and calls the module again, so
 * whether instances are shared depends only on the providers supplied. create builds an instance
 * for the component, while proxyProvideOnboardingFinish calls the module method directly with
 * ready values and no providers.
 */
package com.dalnoren.presentation.welcome.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.OnboardingFinish;
import com.dalnoren.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeModule_ProvideOnboardingFinishFactory
    implements Factory<OnboardingFinish> {
  private final WelcomeModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> repositoryProvider;

  /**
   * The asserts check for null only when Java assertions are enabled; otherwise a null provider
   * surfaces later as a NullPointerException inside get().
   */
  public WelcomeModule_ProvideOnboardingFinishFactory(
      WelcomeModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnboardingFinish get() {
    // A null result from the module raises a NullPointerException with this message, because the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideOnboardingFinish(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for wiring this factory; it does nothing beyond calling the constructor.
   */
  public static Factory<OnboardingFinish> create(
      WelcomeModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider) {
    return new WelcomeModule_ProvideOnboardingFinishFactory(
        module, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }

  /** Proxies {@link WelcomeModule#provideOnboardingFinish(ThreadExecutor, PostExecutionThread, UserRepository)}. */
  public static OnboardingFinish proxyProvideOnboardingFinish(
      WelcomeModule instance,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      UserRepository repository) {
    return instance.provideOnboardingFinish(threadExecutor, postExecutionThread, repository);
  }
}
