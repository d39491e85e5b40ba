/*
 * A use case that creates an emoji set through EmojiRepository.createEmojiSet, with Params
 * choosing between a non-public set and a public one tied to a category.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CreateEmojiSet extends UseCase<EmojiSet, CreateEmojiSet.Params> {

  public static class Params extends SecurityParams {
    private String name;
    private boolean publicSet = false;
    private String categoryUuid = null;

    /**
     * Name only: publicSet stays false and categoryUuid stays null.
     */
    public Params(String name) {
      this.name = name;
    }

    /**
     * Supplying a category makes the set public: Params("Cats", uuid) gives publicSet true and
     * categoryUuid uuid; a null uuid still sets publicSet true.
     */
    public Params(String name, String categoryUuid) {
      this.name = name;
      this.publicSet = true;
      this.categoryUuid = categoryUuid;
    }

    public String getName() {
      return name;
    }

    public boolean isPublicSet() {
      return publicSet;
    }

    public String getCategoryUuid() {
      return categoryUuid;
    }
  }

  private final EmojiRepository repository;

  @Inject
  CreateEmojiSet(ThreadExecutor threadExecutor,
                 PostExecutionThread postExecutionThread,
                 EmojiRepository repository) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  @Override
  public Observable<EmojiSet> buildUseCaseObservable(Params params) {
    return repository.createEmojiSet(params);
  }
}
