/*
 * Produces GetTranslatedText objects for Dagger. create keeps a members injector and providers for
 * the thread executor, the post-execution thread and the MessageRepository. Each get() reads the
 * three providers in that order and calls the package-private GetTranslatedText constructor, which
 * this class can reach because it is in the same package. It then applies the members injector
 * before returning the new object.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.MessageRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetTranslatedText_Factory implements Factory<GetTranslatedText> {
  private final MembersInjector<GetTranslatedText> getTranslatedTextMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MessageRepository> repositoryProvider;

  public GetTranslatedText_Factory(
      MembersInjector<GetTranslatedText> getTranslatedTextMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MessageRepository> repositoryProvider) {
    // The asserts are skipped unless assertions are enabled. In that case a null provider is
    // stored and only fails when get() dereferences it.
    assert getTranslatedTextMembersInjector != null;
    this.getTranslatedTextMembersInjector = getTranslatedTextMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTranslatedText get() {
    // Each call constructs a new GetTranslatedText. The members injector runs after the
    // constructor and returns the same instance.
    return MembersInjectors.injectMembers(
        getTranslatedTextMembersInjector,
        new GetTranslatedText(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()));
  }

  public static Factory<GetTranslatedText> create(
      MembersInjector<GetTranslatedText> getTranslatedTextMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MessageRepository> repositoryProvider) {
    return new GetTranslatedText_Factory(
        getTranslatedTextMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
