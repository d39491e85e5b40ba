/*
 * Dagger Factory that creates a new SearchEmojis on every get() call. It takes the constructor
 * arguments from three providers, builds the object, and then hands it to the members injector.
 * The injector returns the object, and the factory returns it to the caller.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchEmojis_Factory implements Factory<SearchEmojis> {
  /**
   * Finishes each SearchEmojis after construction, so it must run after the constructor call
   * inside get().
   */
  private final MembersInjector<SearchEmojis> searchEmojisMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> repositoryProvider;

  public SearchEmojis_Factory(
      MembersInjector<SearchEmojis> searchEmojisMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    // Only enforced when assertions are on; with them off, the fields may hold null, and the
    // failure moves to get().
    assert searchEmojisMembersInjector != null;
    this.searchEmojisMembersInjector = searchEmojisMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchEmojis get() {
    // Each call asks every provider again and returns a distinct SearchEmojis; nothing is cached.
    return MembersInjectors.injectMembers(
        searchEmojisMembersInjector,
        new SearchEmojis(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()));
  }

  /**
   * Static alternative to the constructor that returns the Factory interface type. It adds no
   * checks beyond the constructor's asserts.
   */
  public static Factory<SearchEmojis> create(
      MembersInjector<SearchEmojis> searchEmojisMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> repositoryProvider) {
    return new SearchEmojis_Factory(
        searchEmojisMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
