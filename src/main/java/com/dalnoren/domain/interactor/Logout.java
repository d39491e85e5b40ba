/*
 * Signs the user out. The use case keeps a UserRepository, and building its observable forwards
 * Params carrying a device token and vendor id to logout. It returns the Boolean observable from
 * that call.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class Logout extends UseCase<Boolean, Logout.Params> {

    private final UserRepository repository;

    @Inject
    Logout(ThreadExecutor threadExecutor,
           PostExecutionThread postExecutionThread,
           UserRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }


    @Override
    public Observable<Boolean> buildUseCaseObservable(Params params) {
        // There is no null check on params here, unlike Login, so whatever is passed, null
        // included, reaches the repository as given.
        return repository.logout(params);
    }

    public static class Params extends SecurityParams {
        private String deviceToken;
        private String vendorId;

        /**
         * Both strings are stored as given and have no setters, so they stay fixed for the life of
         * the params object.
         */
        public Params (String deviceToken, String vendorId) {
            this.deviceToken = deviceToken;
            this.vendorId = vendorId;
        }

        public String getDeviceToken() {
            return deviceToken;
        }

        public String getVendorId() {
            return vendorId;
        }
    }
}
