/*
 * Asks the user repository to verify a membership payment and emits its Boolean answer. Params
 * carries a membership name and a payload string, and buildUseCaseObservable forwards them to
 * verifyMembershipPayment unchanged.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class VerifyMembershipPayment extends UseCase<Boolean, VerifyMembershipPayment.Params> {

    private UserRepository repository;

    /**
     * The constructor is package-private, so code outside this package cannot call it directly;
     * the factory in the same package builds instances for injection.
     */
    @Inject
    VerifyMembershipPayment(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                            UserRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(final Params params) {
        // What true or false means, and when an error is emitted, is decided by the repository;
        // this method adds no logic.
        return repository.verifyMembershipPayment(params);
    }

    public static class Params extends SecurityParams {
        private String membershipName;
        private String payload;

        public Params(String membershipName, String payload) {
            this.membershipName = membershipName;
            this.payload = payload;
        }

        public String getMembershipName() {
            return membershipName;
        }

        public String getPayload() {
            return payload;
        }
    }
}
