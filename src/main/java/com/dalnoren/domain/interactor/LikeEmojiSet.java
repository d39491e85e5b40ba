/*
 * Marks an emoji set as liked. The use case holds an EmojiRepository, and building its observable
 * forwards Params, which carry one emoji set uuid, straight to likeEmojiSet. That call's Boolean
 * observable is returned as the result.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LikeEmojiSet extends UseCase<Boolean, LikeEmojiSet.Params> {

    private final EmojiRepository repository;

    @Inject
    LikeEmojiSet(ThreadExecutor threadExecutor,
                 PostExecutionThread postExecutionThread,
                 EmojiRepository repository) {
        // The executor and post-execution thread go only to the UseCase constructor; this class
        // keeps just the repository.
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }


    @Override
    public Observable<Boolean> buildUseCaseObservable(Params params) {
        // Params pass through unchanged with no null check.
        return repository.likeEmojiSet(params);
    }

    public static class Params extends SecurityParams {
        private String emojiSetUuid;

        public  Params( String emojiSetUuid) {
            this.emojiSetUuid = emojiSetUuid;
        }

        public String getEmojiSetUuid() {
            return emojiSetUuid;
        }
    }
}
