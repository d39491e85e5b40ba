package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Use case to Delete an Emoji
 */
public class DeleteEmoji extends UseCase<Boolean, DeleteEmoji.Params> {

  private final EmojiRepository repository;

  /**
   * The Constructor of the UseCase
   *
   * @param threadExecutor    {@link ThreadExecutor}
   * @param postExecutionThread {@link PostExecutionThread}
   * @param repository {@link EmojiRepository}
   */
  @Inject
  DeleteEmoji(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, EmojiRepository repository) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  /**
   * Builds an {@link Observable} which will be used when executing the current {@link UseCase}.
   *
   * @param params {@link Params}
   */
  @Override
  public Observable<Boolean> buildUseCaseObservable(DeleteEmoji.Params params) {
    // The Boolean comes straight from the repository. This class only forwards the params and does
    // not interpret the result.
    return repository.deleteEmoji(params);
  }

  /**
   * Carries both the emoji set and the emoji. Neither is checked for null here, and both are fixed
   * at construction.
   */
  public static class Params extends SecurityParams {

    private EmojiSet emojiSet;
    private Emoji emoji;

    public Params(EmojiSet emojiSet, Emoji emoji) {
      this.emojiSet = emojiSet;
      this.emoji = emoji;
    }

    public Emoji getEmoji() {
      return emoji;
    }

    public EmojiSet getEmojiSet() {
      return emojiSet;
    }
  }
}
