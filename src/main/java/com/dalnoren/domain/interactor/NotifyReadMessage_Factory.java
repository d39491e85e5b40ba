/*
 * Makes NotifyReadMessage use cases for Dagger. The constructor holds a members injector and
 * providers for the executor, the post-execution thread and the ThreadRepository. Each get() asks
 * each provider once, builds a new NotifyReadMessage from the three values, runs member injection
 * on that object and returns it. The static create method offers the same construction, returning
 * the factory typed as the Factory interface.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotifyReadMessage_Factory implements Factory<NotifyReadMessage> {
  /**
   * Applied in get() after construction so any injected members of NotifyReadMessage are filled
   * in.
   */
  private final MembersInjector<NotifyReadMessage> notifyReadMessageMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ThreadRepository> repositoryProvider;

  public NotifyReadMessage_Factory(
      MembersInjector<NotifyReadMessage> notifyReadMessageMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> repositoryProvider) {
    // The null checks take effect only when assertions are enabled. With them off, a null provider
    // is stored and surfaces as a NullPointerException during get().
    assert notifyReadMessageMembersInjector != null;
    this.notifyReadMessageMembersInjector = notifyReadMessageMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotifyReadMessage get() {
    // Java evaluates these arguments left to right, so the executor provider is called first.
    // Every call produces a new NotifyReadMessage.
    return MembersInjectors.injectMembers(
        notifyReadMessageMembersInjector,
        new NotifyReadMessage(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<NotifyReadMessage> create(
      MembersInjector<NotifyReadMessage> notifyReadMessageMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> repositoryProvider) {
    return new NotifyReadMessage_Factory(
        notifyReadMessageMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
