/*
 * Gives one page of a user's purchased emoji sets. Callers build Params with a page number, and
 * buildUseCaseObservable forwards that object unchanged to EmojiRepository.getPurchasedEmojiSets,
 * returning its EmojiSets stream. Params extends SecurityParams, so a single object can be used
 * wherever SecurityParams is expected while also carrying the page.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.EmojiSets;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Fetch the list of emoji sets purchased by a user
 */
public class GetPurchasedEmojiSets extends UseCase<EmojiSets, GetPurchasedEmojiSets.Params> {

    private final EmojiRepository emojiRepository;

    @Inject
    GetPurchasedEmojiSets(ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread,
                          EmojiRepository emojiRepository) {
        super(threadExecutor, postExecutionThread);
        this.emojiRepository = emojiRepository;
    }

    @Override
    public Observable<EmojiSets> buildUseCaseObservable(Params params) {
        return emojiRepository.getPurchasedEmojiSets(params);
    }

    public static class Params extends SecurityParams {

        /**
         * The page is stored exactly as given. No range check happens here, so zero or negative
         * values reach the repository unchanged.
         */
        private int page;

        public Params(int page) {
            this.page = page;
        }

        public int getPage() {
            return page;
        }
    }
}
