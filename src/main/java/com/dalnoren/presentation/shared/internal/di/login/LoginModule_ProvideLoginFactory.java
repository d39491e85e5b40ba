/*
 * Supplies Login instances to Dagger: on each get() it pulls a ThreadExecutor, a
 * PostExecutionThread and a UserRepository from their providers and hands them to
 * LoginModule.provideLogin. create builds a factory from a module and three providers, while
 * proxyProvideLogin calls the module method directly with ready values.
 */
package com.dalnoren.presentation.shared.internal.di.login;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.Login;
import com.dalnoren.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginFactory implements Factory<Login> {
  private final LoginModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LoginModule_ProvideLoginFactory(
      LoginModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and throws a NullPointerException later, in get().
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
  public Login get() {
    // The providers are queried on every call, so unscoped dependencies can differ between calls;
    // a null from provideLogin raises a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideLogin(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            userRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Login> create(
      LoginModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginModule_ProvideLoginFactory(
        module, threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
  }

  /** Proxies {@link LoginModule#provideLogin(ThreadExecutor, PostExecutionThread, UserRepository)}. */
  public static Login proxyProvideLogin(
      LoginModule instance,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      UserRepository userRepository) {
    // Unlike get(), this path applies no null check to the result.
    return instance.provideLogin(threadExecutor, postExecutionThread, userRepository);
  }
}
