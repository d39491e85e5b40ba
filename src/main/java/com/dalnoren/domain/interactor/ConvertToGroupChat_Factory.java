/*
 * Dagger Factory for ConvertToGroupChat, holding a MembersInjector and providers for the thread
 * executor, post-execution thread and ThreadRepository. The constructor only stores them; each
 * get() reads the three providers, builds a new ConvertToGroupChat with them and returns it after
 * member injection. create() returns a new factory over the same four inputs.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConvertToGroupChat_Factory implements Factory<ConvertToGroupChat> {
  private final MembersInjector<ConvertToGroupChat> convertToGroupChatMembersInjector;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<ThreadRepository> repositoryProvider;

  public ConvertToGroupChat_Factory(MembersInjector<ConvertToGroupChat> convertToGroupChatMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ThreadRepository> repositoryProvider) {
    // Asserts guard against null only when assertions are enabled; otherwise nulls are stored and
    // get() fails with NullPointerException on the first provider call that hits one.
    assert convertToGroupChatMembersInjector != null;
    this.convertToGroupChatMembersInjector = convertToGroupChatMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConvertToGroupChat get() {
    // A fresh use case is built per call, so state kept in one instance never leaks into another;
    // shared dependencies come only from the providers.
    return MembersInjectors.injectMembers(convertToGroupChatMembersInjector, new ConvertToGroupChat(threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<ConvertToGroupChat> create(MembersInjector<ConvertToGroupChat> convertToGroupChatMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ThreadRepository> repositoryProvider) {
    return new ConvertToGroupChat_Factory(convertToGroupChatMembersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }
}
