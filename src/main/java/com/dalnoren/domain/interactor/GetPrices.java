/*
 * Retrieves the price list by passing the SecurityParams straight to EmojiRepository.getPrices and
 * returning its Observable untouched. The thread executor and post-execution thread are only
 * handed up to UseCase; this class adds no mapping, filtering or caching of its own.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.Price;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetPrices extends UseCase<List<Price>, SecurityParams> {

    private EmojiRepository mEmojiRepository;

    @Inject
    GetPrices(ThreadExecutor threadExecutor,
              PostExecutionThread postExecutionThread,
              EmojiRepository emojiRepository) {
        super(threadExecutor, postExecutionThread);
        mEmojiRepository = emojiRepository;
    }

    @Override
    public Observable<List<Price>> buildUseCaseObservable(SecurityParams params) {
        return mEmojiRepository.getPrices(params);
    }
}
