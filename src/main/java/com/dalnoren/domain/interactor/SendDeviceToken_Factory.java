/*
 * Builds SendDeviceToken instances for dependency injection. The static create method wraps four
 * providers in a factory. Each get call pulls a thread executor, a post-execution thread and a
 * user repository from those providers and passes them to the SendDeviceToken constructor. It then
 * runs the members injector on the new object before returning it. No instance is cached, so every
 * get call yields a fresh use case.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SendDeviceToken_Factory implements Factory<SendDeviceToken> {
  private final MembersInjector<SendDeviceToken> sendDeviceTokenMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> repositoryProvider;

  public SendDeviceToken_Factory(
      MembersInjector<SendDeviceToken> sendDeviceTokenMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider) {
    // These assert checks only run when the JVM has assertions enabled; otherwise a null provider
    // is stored as is and fails later, on the first get call.
    assert sendDeviceTokenMembersInjector != null;
    this.sendDeviceTokenMembersInjector = sendDeviceTokenMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendDeviceToken get() {
    // Member injection runs after construction, so fields injected that way are not yet set while
    // the SendDeviceToken constructor executes.
    return MembersInjectors.injectMembers(
        sendDeviceTokenMembersInjector,
        new SendDeviceToken(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()));
  }

  public static Factory<SendDeviceToken> create(
      MembersInjector<SendDeviceToken> sendDeviceTokenMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider) {
    return new SendDeviceToken_Factory(
        sendDeviceTokenMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
