/*
 * Supplies a ThreadRepository by handing the ThreadDataRepository from
 * threadDataRepositoryProvider to AuthenticatedModule.provideThreadRepository. get calls both the
 * provider and the module method on every call and keeps no copy of the result, so whether one
 * repository is reused depends on the provider and on scoping outside this class.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.thread_repository.ThreadDataRepository;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticatedModule_ProvideThreadRepositoryFactory
    implements Factory<ThreadRepository> {
  private final AuthenticatedModule module;

  private final Provider<ThreadDataRepository> threadDataRepositoryProvider;

  public AuthenticatedModule_ProvideThreadRepositoryFactory(
      AuthenticatedModule module, Provider<ThreadDataRepository> threadDataRepositoryProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null is stored and
    // shows up as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert threadDataRepositoryProvider != null;
    this.threadDataRepositoryProvider = threadDataRepositoryProvider;
  }

  @Override
  public ThreadRepository get() {
    // A null from the module method becomes a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideThreadRepository(threadDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadRepository> create(
      AuthenticatedModule module, Provider<ThreadDataRepository> threadDataRepositoryProvider) {
    return new AuthenticatedModule_ProvideThreadRepositoryFactory(
        module, threadDataRepositoryProvider);
  }

  /** Proxies {@link AuthenticatedModule#provideThreadRepository(ThreadDataRepository)}. */
  public static ThreadRepository proxyProvideThreadRepository(
      AuthenticatedModule instance, ThreadDataRepository threadDataRepository) {
    // Calls the module directly, without the null check that get applies.
    return instance.provideThreadRepository(threadDataRepository);
  }
}
