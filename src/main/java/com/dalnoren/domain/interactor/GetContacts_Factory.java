/*
 * Supplies GetContacts objects to Dagger. The constructor keeps a members injector and providers
 * for a thread executor, a post-execution thread and a user repository. On each get() call these
 * providers are queried, a new GetContacts is built from their values, and the members injector is
 * applied before the object is returned. The factory keeps no instance, so each call builds
 * afresh.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetContacts_Factory implements Factory<GetContacts> {
  private final MembersInjector<GetContacts> getContactsMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GetContacts_Factory(
      MembersInjector<GetContacts> getContactsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // The asserts reject nulls only when assertions are turned on; otherwise nulls are stored and
    // fail later in get().
    assert getContactsMembersInjector != null;
    this.getContactsMembersInjector = getContactsMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetContacts get() {
    // Construction precedes member injection, and each provider is called exactly once per get()
    // call.
    return MembersInjectors.injectMembers(
        getContactsMembersInjector,
        new GetContacts(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            userRepositoryProvider.get()));
  }

  public static Factory<GetContacts> create(
      MembersInjector<GetContacts> getContactsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetContacts_Factory(
        getContactsMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }
}
