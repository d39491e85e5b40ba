package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.LocationChats;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Loads one page of the location chats around a position.
 */
public class GetLocationChats extends UseCase<LocationChats, GetLocationChats.Params> {

    private final ThreadRepository repository;

    @Inject
    public GetLocationChats(ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread,
                            ThreadRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<LocationChats> buildUseCaseObservable(Params params) {
        // Params pass through unchanged.
        return repository.getLocationChats(params);
    }

    public static final class Params extends SecurityParams {
        private final Double latitude;
        private final Double longitude;
        private final int page;

        public Params(Double latitude, Double longitude, int page) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.page = page;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public int getPage() {
            return page;
        }
    }
}
