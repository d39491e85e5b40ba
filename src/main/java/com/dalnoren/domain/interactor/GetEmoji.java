/*
 * Looks up a single emoji by passing a Params holding its UUID to the emoji repository and
 * returning the repository's Observable of Emoji unchanged.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * This class gets an emoji
 */

public class GetEmoji extends UseCase<Emoji, GetEmoji.Params> {

    private final EmojiRepository repository;

    /**
     * Package-private, so code outside the package obtains it through injection.
     */
    @Inject
    GetEmoji(ThreadExecutor threadExecutor,
             PostExecutionThread postExecutionThread,
             EmojiRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Emoji> buildUseCaseObservable(Params params) {
        return this.repository.getEmoji(params);
    }

    public static class Params extends SecurityParams {

        /**
         * The UUID is set only in the constructor and has no setter, so it cannot be changed
         * afterwards.
         */
        private String uuid;

        public Params(String uuid) {
            this.uuid = uuid;
        }

        public String getUuid() {
            return this.uuid;
        }
    }

}
