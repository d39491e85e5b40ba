/*
 * Asks the emoji repository to verify a payment and emits its Boolean result. Params holds a
 * product id and a payload, and buildUseCaseObservable hands the Params object to verifyPayment
 * unchanged.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class VerifyPayment extends UseCase<Boolean, VerifyPayment.Params> {

    private EmojiRepository emojiRepository;

    /**
     * Being package-private, this constructor is reached from outside the package only through
     * injection, for example via the factory beside it.
     */
    @Inject
    VerifyPayment(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                  EmojiRepository emojiRepository) {
        super(threadExecutor, postExecutionThread);
        this.emojiRepository = emojiRepository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(final Params params) {
        // No checks happen here, so null product ids or payloads go to the repository as they are.
        return emojiRepository.verifyPayment(params);
    }

    public static class Params extends SecurityParams {
        private String productId;
        private String payload;

        public Params(String productId, String payload) {
            this.productId = productId;
            this.payload = payload;
        }

        public String getProductId() {
            return productId;
        }

        public String getPayload() {
            return payload;
        }
    }
}
