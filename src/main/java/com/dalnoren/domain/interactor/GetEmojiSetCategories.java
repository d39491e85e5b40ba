/*
 * Fetches the list of emoji set categories by passing a Params with no fields of its own to the
 * emoji repository and returning its Observable of category lists.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.EmojiSetCategory;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * This class gets emoji set categories
 */

public class GetEmojiSetCategories extends UseCase<List<EmojiSetCategory>, GetEmojiSetCategories.Params> {

    private final EmojiRepository repository;

    /**
     * Package-private; the executor and post-execution thread go straight to the UseCase
     * superclass.
     */
    @Inject
    GetEmojiSetCategories(ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread,
                          EmojiRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<List<EmojiSetCategory>> buildUseCaseObservable(Params params) {
        return this.repository.getEmojiSetCategories(params);
    }

    /**
     * Declares no fields, so any state it carries is inherited from SecurityParams.
     */
    public static class Params extends SecurityParams {

        public Params() {
        }

    }

}
