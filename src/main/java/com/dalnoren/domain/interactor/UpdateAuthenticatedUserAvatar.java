/*
 * Changes the signed-in user's avatar. Params holds a single avatar URL. buildUseCaseObservable
 * passes the Params as they are to the user repository's updateAuthenticatedUserAvatar and returns
 * its Observable of the updated User.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UpdateAuthenticatedUserAvatar extends UseCase<User, UpdateAuthenticatedUserAvatar.Params> {

    private final UserRepository userRepository;

    @Inject
    public UpdateAuthenticatedUserAvatar(ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread,
                                         UserRepository userRepository) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public Observable<User> buildUseCaseObservable(Params params) {
        return userRepository.updateAuthenticatedUserAvatar(params);
    }

    public static class Params extends SecurityParams {

        private String avatarUrl;

        /**
         * The URL is stored unvalidated. The repository receives exactly the string given here,
         * including null.
         */
        public Params(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
