/*
 * Starts payment setup for an emoji set by handing its uuid and a payment token to the emoji
 * repository, which returns an Observable of String. Params stores the two values and a channel
 * fixed to "Android". It has no setters, and the repository receives the Params object as built.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SetupPayment extends UseCase<String, SetupPayment.Params> {

    private EmojiRepository emojiRepository;

    @Inject
    SetupPayment(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, EmojiRepository emojiRepository) {
        super(threadExecutor, postExecutionThread);
        this.emojiRepository = emojiRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(Params params) {
        return emojiRepository.setupPayment(params);
    }

    public static class Params extends SecurityParams {

        private final String channel;

        private String emojiSetUuid;
        private String adyenToken;

        public Params(String emojiSetUuid, String adyenToken) {
            // The channel ignores the arguments and is the same for every Params instance.
            this.channel = "Android";
            this.emojiSetUuid = emojiSetUuid;
            this.adyenToken = adyenToken;
        }

        public String getEmojiSetUuid() {
            return emojiSetUuid;
        }

        public String getAdyenToken() {
            return adyenToken;
        }

        public String getChannel() {
            return channel;
        }
    }
}
