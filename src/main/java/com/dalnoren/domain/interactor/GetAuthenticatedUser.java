/*
 * Fetches the authenticated user by passing its Params, which hold two flags plus whatever
 * SecurityParams carries, straight to the user repository and returning the repository's
 * Observable of User.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * This class gets the authenticated user
 */

public class GetAuthenticatedUser extends UseCase<User, GetAuthenticatedUser.Params> {

    private final UserRepository userRepository;

    /**
     * This constructor is public, unlike the package-private constructors of several other use
     * cases here, so code outside the package can also create it directly.
     */
    @Inject
    public GetAuthenticatedUser(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                UserRepository userRepository) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public Observable<User> buildUseCaseObservable(GetAuthenticatedUser.Params params) {
        return this.userRepository.getAuthenticatedUser(params);
    }

    /**
     * This class represents the parameter passed into the buildUseCaseObservable method and on to
     * the user repository
     */
    public static class Params extends SecurityParams {

        /**
         * Both flags are fixed at construction and can only be read through the is-getters; how
         * they are acted on is decided in the repository, not in this class.
         */
        private boolean forceFromNet;
        private boolean withMembership;

        public Params(boolean forceFromNet, boolean withMembership) {
            this.forceFromNet = forceFromNet;
            this.withMembership = withMembership;
        }

        public boolean isForceFromNet() {
            return this.forceFromNet;
        }

        public boolean isWithMembership() {
            return this.withMembership;
        }

    }
}
