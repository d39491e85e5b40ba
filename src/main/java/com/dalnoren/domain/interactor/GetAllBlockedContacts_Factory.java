/*
 * Supplies GetAllBlockedContacts objects to Dagger. It stores a members injector plus providers
 * for a thread executor, a post-execution thread and a user repository. Each get() call asks those
 * providers for fresh values, passes them in that order to the GetAllBlockedContacts constructor,
 * and applies member injection to the new object before returning it. Nothing is cached between
 * calls, so every get() call returns its own instance.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAllBlockedContacts_Factory implements Factory<GetAllBlockedContacts> {
  private final MembersInjector<GetAllBlockedContacts> getAllBlockedContactsMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> repositoryProvider;

  public GetAllBlockedContacts_Factory(
      MembersInjector<GetAllBlockedContacts> getAllBlockedContactsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider) {
    // These asserts check for nulls only when assertions are enabled; otherwise a null provider is
    // stored and fails at the first get().
    assert getAllBlockedContactsMembersInjector != null;
    this.getAllBlockedContactsMembersInjector = getAllBlockedContactsMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAllBlockedContacts get() {
    // Construction happens first and member injection second, so injected members are set on an
    // already built object.
    return MembersInjectors.injectMembers(
        getAllBlockedContactsMembersInjector,
        new GetAllBlockedContacts(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()));
  }

  public static Factory<GetAllBlockedContacts> create(
      MembersInjector<GetAllBlockedContacts> getAllBlockedContactsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> repositoryProvider) {
    return new GetAllBlockedContacts_Factory(
        getAllBlockedContactsMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
