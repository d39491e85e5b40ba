/*
 * Use case that sends a device token: buildUseCaseObservable forwards Params, holding the token
 * and a vendor id, to UserRepository.sendDeviceToken and returns its Observable of Boolean.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SendDeviceToken extends UseCase<Boolean, SendDeviceToken.Params> {

    /**
     * Assigned once in the constructor and used only by buildUseCaseObservable.
     */
    private UserRepository repository;

    @Inject SendDeviceToken(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(Params params) {
        return this.repository.sendDeviceToken(params);
    }

    public static class Params extends SecurityParams {
        private String deviceToken;
        private String vendorId;

        /**
         * Both strings are stored as given, without null or empty checks, and are read back
         * through the two getters.
         */
        public Params(String deviceToken, String vendorId) {
            this.deviceToken = deviceToken;
            this.vendorId = vendorId;
        }

        public String getDeviceToken() {
            return deviceToken;
        }

        public String getVendorId() {return this.vendorId;}
    }
}
