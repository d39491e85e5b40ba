/*
 * Dagger Factory for SendContacts. get() reads a thread executor, a post-execution thread and a
 * UserRepository from three providers and constructs the object with them. It then applies the
 * members injector and returns the result. Each call yields a separate instance, and create is a
 * static route to the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SendContacts_Factory implements Factory<SendContacts> {
  /**
   * Applied to every SendContacts after its constructor runs inside get().
   */
  private final MembersInjector<SendContacts> sendContactsMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SendContacts_Factory(
      MembersInjector<SendContacts> sendContactsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts are skipped unless assertions are enabled. A null argument then goes unnoticed
    // until get() dereferences it and throws a NullPointerException.
    assert sendContactsMembersInjector != null;
    this.sendContactsMembersInjector = sendContactsMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SendContacts get() {
    // Providers are asked left to right on every call, so their values are not reused between
    // instances by this factory.
    return MembersInjectors.injectMembers(
        sendContactsMembersInjector,
        new SendContacts(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), userRepositoryProvider.get()));
  }

  /**
   * Wraps the constructor and returns it as the Factory interface.
   */
  public static Factory<SendContacts> create(
      MembersInjector<SendContacts> sendContactsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SendContacts_Factory(
        sendContactsMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }
}
