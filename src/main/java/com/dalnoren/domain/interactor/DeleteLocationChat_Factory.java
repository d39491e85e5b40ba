/*
 * Supplies DeleteLocationChat objects to Dagger. It keeps a members injector plus providers for a
 * thread executor, a post-execution thread and a thread repository. get() reads the three
 * providers, constructs the use case with them in that order, and runs member injection before
 * returning it, so each call gives a new, fully injected object. create is a static shortcut to
 * the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeleteLocationChat_Factory implements Factory<DeleteLocationChat> {
  /**
   * Applied only once the constructor has finished, so injected members see the stored repository.
   */
  private final MembersInjector<DeleteLocationChat> deleteLocationChatMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * A ThreadRepository provider, because location chats are deleted through the thread repository.
   */
  private final Provider<ThreadRepository> repositoryProvider;

  public DeleteLocationChat_Factory(
      MembersInjector<DeleteLocationChat> deleteLocationChatMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> repositoryProvider) {
    // These run only when assertions are enabled. Without them, a null would be stored and fail
    // with a NullPointerException at the first get().
    assert deleteLocationChatMembersInjector != null;
    this.deleteLocationChatMembersInjector = deleteLocationChatMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteLocationChat get() {
    // Calls each provider once per get(), left to right, and never reuses an earlier instance.
    return MembersInjectors.injectMembers(
        deleteLocationChatMembersInjector,
        new DeleteLocationChat(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<DeleteLocationChat> create(
      MembersInjector<DeleteLocationChat> deleteLocationChatMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> repositoryProvider) {
    // Just forwards to the constructor. The only validation is that constructor's assertions.
    return new DeleteLocationChat_Factory(
        deleteLocationChatMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
