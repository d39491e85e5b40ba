/*
 * Loads one user's details. A Params object holding the user's UUID goes to
 * UserRepository.getUserDetail, and the resulting Observable of User is returned unchanged.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetUserDetail extends UseCase<User, GetUserDetail.Params> {

    private final UserRepository userRepository;

    /**
     * The constructor is package-private; GetUserDetail_Factory, in the same package, calls it.
     */
    @Inject
    GetUserDetail(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserRepository userRepository) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public Observable<User> buildUseCaseObservable(Params params) {
        return userRepository.getUserDetail(params);
    }

    public static class Params extends SecurityParams {

        /**
         * Not validated here; a null or empty UUID reaches the repository unchanged.
         */
        private String userUuid;

        public Params(String userUuid) {
            this.userUuid = userUuid;
        }

        public String getUserUuid() {
            return userUuid;
        }
    }
}
