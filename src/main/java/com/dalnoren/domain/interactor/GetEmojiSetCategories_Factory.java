/*
 * Supplies GetEmojiSetCategories instances to Dagger. It keeps a members injector and one provider
 * for each constructor argument. Each get() call pulls a thread executor, a post-execution thread
 * and an emoji repository from those providers, builds the use case, then runs member injection on
 * it before returning it. The static create method only forwards its four arguments to the
 * constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetEmojiSetCategories_Factory implements Factory<GetEmojiSetCategories> {
  /**
   * Runs after the constructor has finished, so injected fields or methods on the use case are
   * filled only once construction is complete.
   */
  private final MembersInjector<GetEmojiSetCategories> getEmojiSetCategoriesMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> repositoryProvider;

  public GetEmojiSetCategories_Factory(
      MembersInjector<GetEmojiSetCategories> getEmojiSetCategoriesMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and the failure shows up at get() instead.
    assert getEmojiSetCategoriesMembersInjector != null;
    this.getEmojiSetCategoriesMembersInjector = getEmojiSetCategoriesMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetEmojiSetCategories get() {
    // The providers are asked again on every call, so whether two use cases share an executor or
    // repository depends on how those providers are scoped.
    return MembersInjectors.injectMembers(
        getEmojiSetCategoriesMembersInjector,
        new GetEmojiSetCategories(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<GetEmojiSetCategories> create(
      MembersInjector<GetEmojiSetCategories> getEmojiSetCategoriesMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    return new GetEmojiSetCategories_Factory(
        getEmojiSetCategoriesMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
