/*
 * Removes a like from an emoji set. buildUseCaseObservable forwards the Params, which carry only
 * the set's UUID, to the emoji repository's unlikeEmojiSet and returns its Observable of Boolean
 * unchanged. The Boolean result is decided wholly by the repository.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UnlikeEmojiSet extends UseCase<Boolean, UnlikeEmojiSet.Params> {
    private final EmojiRepository repository;

    @Inject
    UnlikeEmojiSet(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, EmojiRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(Params params) {
        return repository.unlikeEmojiSet(params);
    }

    public static class Params extends SecurityParams {
        private String emojiSetUuid;

        /**
         * The UUID is kept exactly as passed; null or malformed values are not checked here and go
         * straight to the repository.
         */
        public Params(String emojiSetUuid) {
            this.emojiSetUuid = emojiSetUuid;
        }

        public String getEmojiSetUuid() {
            return emojiSetUuid;
        }
    }
}
