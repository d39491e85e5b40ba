package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Use case to Delete an EmojiSet
 */
public class DeleteEmojiSet extends UseCase<Boolean, DeleteEmojiSet.Params> {

  private final EmojiRepository repository;

  /**
   * The Constructor of the UseCase
   *
   * @param threadExecutor    {@link ThreadExecutor}
   * @param postExecutionThread {@link PostExecutionThread}
   * @param repository {@link EmojiRepository}
   */
  @Inject
  DeleteEmojiSet(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, EmojiRepository repository) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  /**
   * Builds an {@link Observable} which will be used when executing the current {@link UseCase}.
   *
   * @param params {@link Params}
   */
  @Override
  public Observable<Boolean> buildUseCaseObservable(DeleteEmojiSet.Params params) {
    // The params are forwarded unchanged, and the emitted Boolean comes straight from the
    // repository.
    return repository.deleteEmojiSet(params);
  }

  /**
   * Holds only the EmojiSet, fixed at construction. It is not checked for null, so a null set
   * reaches the repository.
   */
  public static class Params extends SecurityParams {

    private EmojiSet emojiSet;

    public Params(EmojiSet emojiSet) {
      this.emojiSet = emojiSet;
    }

    public EmojiSet getEmojiSet() {
      return emojiSet;
    }
  }
}
