/*
 * Supplies GetMessageList instances to Dagger. The constructor stores one members injector and
 * three providers. Each get() asks the providers for a thread executor, a post-execution thread
 * and a message repository, builds a GetMessageList from them, runs the members injector on it and
 * returns it. The static create method only forwards its four arguments to the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.MessageRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetMessageList_Factory implements Factory<GetMessageList> {
  private final MembersInjector<GetMessageList> getMessageListMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  public GetMessageList_Factory(
      MembersInjector<GetMessageList> getMessageListMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MessageRepository> messageRepositoryProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null argument
    // is stored silently and fails later, when get() dereferences it.
    assert getMessageListMembersInjector != null;
    this.getMessageListMembersInjector = getMessageListMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert messageRepositoryProvider != null;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public GetMessageList get() {
    // Every call builds a new GetMessageList and queries all three providers again, so whether the
    // dependencies are shared depends on how those providers are scoped. Members are injected
    // after construction, so injected fields are unset while the constructor runs.
    return MembersInjectors.injectMembers(
        getMessageListMembersInjector,
        new GetMessageList(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            messageRepositoryProvider.get()));
  }

  public static Factory<GetMessageList> create(
      MembersInjector<GetMessageList> getMessageListMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MessageRepository> messageRepositoryProvider) {
    return new GetMessageList_Factory(
        getMessageListMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        messageRepositoryProvider);
  }
}
