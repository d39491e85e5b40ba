/*
 * Builds GetEmojiSetDetail use cases for Dagger from three providers and a members injector. On
 * each get() call it resolves the thread executor, the post-execution thread and the emoji
 * repository, in that order, passes them to the package-private constructor, and then applies
 * member injection to the new object. Only the static create method calls the constructor from
 * outside this class.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetEmojiSetDetail_Factory implements Factory<GetEmojiSetDetail> {
  /**
   * Applied to every instance this factory returns, after the constructor has run.
   */
  private final MembersInjector<GetEmojiSetDetail> getEmojiSetDetailMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> emojiRepositoryProvider;

  public GetEmojiSetDetail_Factory(
      MembersInjector<GetEmojiSetDetail> getEmojiSetDetailMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    // These asserts are active only with assertions enabled; without them, a null argument is
    // accepted here and fails later inside get().
    assert getEmojiSetDetailMembersInjector != null;
    this.getEmojiSetDetailMembersInjector = getEmojiSetDetailMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert emojiRepositoryProvider != null;
    this.emojiRepositoryProvider = emojiRepositoryProvider;
  }

  @Override
  public GetEmojiSetDetail get() {
    // A fresh GetEmojiSetDetail is built on each call; the dependencies come from the providers,
    // which may hand back new or shared objects.
    return MembersInjectors.injectMembers(
        getEmojiSetDetailMembersInjector,
        new GetEmojiSetDetail(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), emojiRepositoryProvider.get()));
  }

  public static Factory<GetEmojiSetDetail> create(
      MembersInjector<GetEmojiSetDetail> getEmojiSetDetailMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    return new GetEmojiSetDetail_Factory(
        getEmojiSetDetailMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        emojiRepositoryProvider);
  }
}
