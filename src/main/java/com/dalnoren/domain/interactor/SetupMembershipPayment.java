/*
 * Starts payment setup for a membership by passing a membership name and a payment token to the
 * user repository, and returns the String observable the repository gives back. Params carries
 * those two values plus a channel field that the constructor fixes to "Android".
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SetupMembershipPayment extends UseCase<String, SetupMembershipPayment.Params> {

    private UserRepository repository;

    @Inject
    SetupMembershipPayment(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(Params params) {
        // Params goes through unchanged; no check is made here on the name or token before they
        // reach the repository.
        return repository.setupMembershipPayment(params);
    }

    public static class Params extends SecurityParams {

        private final String channel;

        private String membershipName;
        private String adyenToken;

        public Params(String membershipName, String adyenToken) {
            // channel is final and set only here, so every Params reports the same value from
            // getChannel.
            this.channel = "Android";
            this.membershipName = membershipName;
            this.adyenToken = adyenToken;
        }

        public String getMembershipName() {
            return membershipName;
        }

        public String getAdyenToken() {
            return adyenToken;
        }

        public String getChannel() {
            return channel;
        }
    }
}
