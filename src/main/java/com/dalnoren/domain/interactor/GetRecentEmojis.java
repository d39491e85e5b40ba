/*
 * Streams recently used emojis one Emoji per emission, taking them from
 * EmojiRepository.getRecentEmojis with the given SecurityParams.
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
 * Get recent emojis, at most ten.
 */
public class GetRecentEmojis extends UseCase<Emoji, SecurityParams> {

    private final EmojiRepository repository;

    @Inject
    GetRecentEmojis(ThreadExecutor threadExecutor,
                    PostExecutionThread postExecutionThread,
                    EmojiRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Emoji> buildUseCaseObservable(SecurityParams params) {
        // take(10) passes the first ten items, then completes and disposes the upstream. For
        // example, a source of 15 emojis yields items 1 to 10 and then onComplete, while a source
        // of 4 passes all four and completes when the source does.
        return repository
            .getRecentEmojis(params)
            .take(10);
    }
}
