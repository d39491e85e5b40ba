/*
 * Produces SendCelebrityRequest instances for Dagger. It holds a members injector and three
 * providers: thread executor, post-execution thread and UserRepository. get() pulls one value from
 * each provider and passes them to the constructor in that order. It then runs the members
 * injector on the object and returns it.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SendCelebrityRequest_Factory implements Factory<SendCelebrityRequest> {
  /**
   * Runs on each SendCelebrityRequest after construction, before get() returns it.
   */
  private final MembersInjector<SendCelebrityRequest> sendCelebrityRequestMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SendCelebrityRequest_Factory(
      MembersInjector<SendCelebrityRequest> sendCelebrityRequestMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Enforced only when assertions are enabled. With them off, a null argument is stored here and
    // causes a NullPointerException the first time get() uses it.
    assert sendCelebrityRequestMembersInjector != null;
    this.sendCelebrityRequestMembersInjector = sendCelebrityRequestMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SendCelebrityRequest get() {
    // Builds a new SendCelebrityRequest on every call, never a cached one. If a provider throws,
    // the exception propagates out of get() and no object is created.
    return MembersInjectors.injectMembers(
        sendCelebrityRequestMembersInjector,
        new SendCelebrityRequest(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            userRepositoryProvider.get()));
  }

  /**
   * Static factory method with the same effect as the constructor, returned as the Factory
   * interface type.
   */
  public static Factory<SendCelebrityRequest> create(
      MembersInjector<SendCelebrityRequest> sendCelebrityRequestMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SendCelebrityRequest_Factory(
        sendCelebrityRequestMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }
}
