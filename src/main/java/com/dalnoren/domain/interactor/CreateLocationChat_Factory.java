/*
 * Builds CreateLocationChat objects for Dagger from four collaborators. The members injector is
 * applied to each new instance, and three providers feed its constructor: a thread executor, a
 * post-execution thread and a thread repository. The order is fixed: providers are read, the
 * constructor runs, member injection completes the object, and only then is it returned.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateLocationChat_Factory implements Factory<CreateLocationChat> {
  /**
   * Runs after construction so that injected members land on a fully built use case.
   */
  private final MembersInjector<CreateLocationChat> createLocationChatMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Holds a ThreadRepository provider, not an EmojiRepository one, because this use case reads and
   * writes location chats through threads.
   */
  private final Provider<ThreadRepository> repositoryProvider;

  public CreateLocationChat_Factory(
      MembersInjector<CreateLocationChat> createLocationChatMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> repositoryProvider) {
    // Each check needs assertions enabled at runtime. When they are off, a null slips through and
    // only shows up as a NullPointerException once get() calls the provider.
    assert createLocationChatMembersInjector != null;
    this.createLocationChatMembersInjector = createLocationChatMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateLocationChat get() {
    // One provider call per dependency per get(). Arguments are evaluated left to right, and a new
    // use case is returned each time.
    return MembersInjectors.injectMembers(
        createLocationChatMembersInjector,
        new CreateLocationChat(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<CreateLocationChat> create(
      MembersInjector<CreateLocationChat> createLocationChatMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ThreadRepository> repositoryProvider) {
    // Only forwards its arguments to the constructor. Validation is limited to the constructor's
    // assertions.
    return new CreateLocationChat_Factory(
        createLocationChatMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
