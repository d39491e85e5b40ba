package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Applies a promo code to the signed-in user's account and emits the repository's Boolean result.
 */
public class ApplyPromocode extends UseCase<Boolean, ApplyPromocode.Params> {

    private final UserRepository repository;

    @Inject
    public ApplyPromocode(ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread,
                          UserRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(Params params) {
        // Params pass through unchanged.
        return repository.applyPromocode(params);
    }

    public static final class Params extends SecurityParams {
        private final String promocode;

        public Params(String promocode) {
            this.promocode = promocode;
        }

        public String getPromocode() {
            return promocode;
        }
    }
}
