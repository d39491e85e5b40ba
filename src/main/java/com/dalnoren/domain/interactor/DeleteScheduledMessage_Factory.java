/*
 * Creates DeleteScheduledMessage objects for Dagger. The four constructor arguments are kept as
 * final fields. Each get() call resolves the executor, post-execution thread and message
 * repository providers, builds a new use case from them, and passes it through the members
 * injector before returning it. The static create method gives the same result as calling the
 * constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.MessageRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeleteScheduledMessage_Factory implements Factory<DeleteScheduledMessage> {
  private final MembersInjector<DeleteScheduledMessage> deleteScheduledMessageMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MessageRepository> repositoryProvider;

  public DeleteScheduledMessage_Factory(
      MembersInjector<DeleteScheduledMessage> deleteScheduledMessageMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MessageRepository> repositoryProvider) {
    // These asserts guard against null arguments only when assertions are enabled at runtime;
    // otherwise nulls pass through silently.
    assert deleteScheduledMessageMembersInjector != null;
    this.deleteScheduledMessageMembersInjector = deleteScheduledMessageMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteScheduledMessage get() {
    // Providers are queried once per get() call in argument order. Member injection is applied
    // last, to the finished object.
    return MembersInjectors.injectMembers(
        deleteScheduledMessageMembersInjector,
        new DeleteScheduledMessage(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()));
  }

  public static Factory<DeleteScheduledMessage> create(
      MembersInjector<DeleteScheduledMessage> deleteScheduledMessageMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MessageRepository> repositoryProvider) {
    return new DeleteScheduledMessage_Factory(
        deleteScheduledMessageMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
