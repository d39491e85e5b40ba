/*
 * Builds SearchContact objects on demand for Dagger from a thread executor, a post-execution
 * thread and a UserRepository. Each of the three comes from its own Provider at the moment get()
 * runs. After construction the members injector is applied, and the injected object is returned.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchContact_Factory implements Factory<SearchContact> {
  /**
   * Runs over each freshly built SearchContact, after its constructor.
   */
  private final MembersInjector<SearchContact> searchContactMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SearchContact_Factory(
      MembersInjector<SearchContact> searchContactMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Checked only when assertions are enabled. A null that slips through makes get() fail with a
    // NullPointerException instead of failing here.
    assert searchContactMembersInjector != null;
    this.searchContactMembersInjector = searchContactMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SearchContact get() {
    // Java evaluates arguments left to right, so the providers are queried in the order executor,
    // post-execution thread, repository. If one throws, the later ones are not called and no
    // instance is built.
    return MembersInjectors.injectMembers(
        searchContactMembersInjector,
        new SearchContact(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<SearchContact> create(
      MembersInjector<SearchContact> searchContactMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SearchContact_Factory(
        searchContactMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }
}
