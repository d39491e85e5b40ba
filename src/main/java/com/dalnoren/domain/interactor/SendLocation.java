package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Reports the device's position to the server and emits the repository's Boolean result.
 */
public class SendLocation extends UseCase<Boolean, SendLocation.Params> {

    private final UserRepository repository;

    @Inject
    public SendLocation(ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread,
                        UserRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(Params params) {
        // Params pass through unchanged.
        return repository.sendLocation(params);
    }

    public static final class Params extends SecurityParams {
        private final Double latitude;
        private final Double longitude;

        public Params(Double latitude, Double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }
    }
}
