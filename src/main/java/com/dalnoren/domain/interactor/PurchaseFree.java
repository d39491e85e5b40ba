/*
 * Claims a free emoji set. buildUseCaseObservable forwards Params holding a single emoji set uuid
 * to EmojiRepository.purchaseFreeEmojiSet and returns its Boolean observable.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class PurchaseFree extends UseCase<Boolean, PurchaseFree.Params> {

    private final EmojiRepository emojiRepository;

    @Inject
    PurchaseFree(ThreadExecutor threadExecutor,
                 PostExecutionThread postExecutionThread,
                 EmojiRepository emojiRepository) {
        // Only the repository is kept here; the executor and post-execution thread go to the
        // UseCase constructor.
        super(threadExecutor, postExecutionThread);
        this.emojiRepository = emojiRepository;
    }


    @Override
    public Observable<Boolean> buildUseCaseObservable(Params params) {
        // Params reach the repository as given, without a null check.
        return emojiRepository.purchaseFreeEmojiSet(params);
    }

    public static class Params extends SecurityParams {
        private String emojiSetUuid;

        public Params (String emojiSetUuid) {
            this.emojiSetUuid = emojiSetUuid;
        }

        public String getEmojiSetUuid() {
            return emojiSetUuid;
        }
    }
}
