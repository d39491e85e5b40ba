/*
 * Signs a user in by phone. buildUseCaseObservable rejects null params, then hands the id token,
 * device token and Android id to UserRepository.authWithPhone and returns its Boolean observable.
 * Unlike the sibling params classes, Login.Params does not extend SecurityParams, and all three of
 * its fields are final.
 */
package com.dalnoren.domain.interactor;

import com.fernandocejas.arrow.checks.Preconditions;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class Login extends UseCase<Boolean, Login.Params> {

    private final UserRepository userRepository;

    /**
     * The repository comes first here, ahead of the executor and post-execution thread. Any
     * hand-written construction must follow this order.
     */
    @Inject
    public Login(UserRepository userRepository,
                 ThreadExecutor threadExecutor,
                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.userRepository = userRepository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(Params params) {
        // Fails on null params before the repository is reached. The three token fields inside are
        // not checked and may still be null.
        Preconditions.checkNotNull(params);
        return this.userRepository.authWithPhone(params);
    }

    public static final class Params {

        private final String idToken;
        private final String deviceToken;
        private final String androidId;

        public Params(String idToken, String deviceToken, String androidId) {
            this.idToken = idToken;
            this.deviceToken = deviceToken;
            this.androidId = androidId;
        }

        public String getIdToken() {
            return idToken;
        }

        public String getDeviceToken() {
            return deviceToken;
        }

        public String getAndroidId() {
            return androidId;
        }
    }
}
