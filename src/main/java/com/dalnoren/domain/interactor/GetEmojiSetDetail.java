/*
 * Fetches the detail of one emoji set. The injected repository is kept, and buildUseCaseObservable
 * hands the uuid-carrying Params straight to it. The executor and the post-execution thread go to
 * the UseCase constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetEmojiSetDetail  extends UseCase<EmojiSet, GetEmojiSetDetail.Params> {

    private final EmojiRepository emojiRepository;

    @Inject
    GetEmojiSetDetail(ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread,
                      EmojiRepository emojiRepository) {
        super(threadExecutor, postExecutionThread);
        this.emojiRepository = emojiRepository;
    }

    @Override
    public Observable<EmojiSet> buildUseCaseObservable(Params params) {
        // Nothing is validated here: a null Params or a null or unknown uuid reaches the
        // repository unchanged.
        return emojiRepository.getEmojiSetDetail(params);
    }

    public static class Params extends SecurityParams {

        /**
         * This field is package-private and not final, so code in this package can change the uuid
         * after the Params is built.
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
