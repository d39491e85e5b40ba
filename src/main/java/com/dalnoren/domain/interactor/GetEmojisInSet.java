/*
 * Lists the emojis that belong to one set. The injected repository is kept, and
 * buildUseCaseObservable forwards the Params, which carry only the set's uuid, to getEmojisInSet.
 * The result is one list of Emoji per emission, not one emission per emoji.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetEmojisInSet extends UseCase<List<Emoji>, GetEmojisInSet.Params> {

    private final EmojiRepository emojiRepository;

    @Inject
    GetEmojisInSet(ThreadExecutor threadExecutor,
                   PostExecutionThread postExecutionThread,
                   EmojiRepository emojiRepository) {
        super(threadExecutor, postExecutionThread);
        this.emojiRepository = emojiRepository;
    }

    @Override
    public Observable<List<Emoji>> buildUseCaseObservable(Params params) {
        // The Params are passed on unchecked, so a null uuid is handled, or not, by the
        // repository.
        return emojiRepository.getEmojisInSet(params);
    }

    public static class Params extends SecurityParams {
        /**
         * This field is package-private and mutable, so classes in this package can change it
         * after construction.
         */
        String uuid;

        public Params(String uuid) {
            this.uuid = uuid;
        }

        public String getUuid() {
            return uuid;
        }
    }
}
