package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Use case to Create a Location Chat
 */
public class CreateLocationChat extends UseCase<LocationChat, CreateLocationChat.Params> {

    private final ThreadRepository repository;

    /**
     * The Constructor of the UseCase
     *
     * @param threadExecutor    {@link ThreadExecutor}
     * @param postExecutionThread {@link PostExecutionThread}
     * @param repository {@link ThreadRepository}
     */
    @Inject
    CreateLocationChat(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ThreadRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    /**
     * Builds an {@link Observable} which will be used when executing the current {@link UseCase}.
     *
     * @param params {@link Params}
     */
    @Override
    public Observable<LocationChat> buildUseCaseObservable(CreateLocationChat.Params params) {
        // The params go to the repository unchanged. This use case does not check type,
        // coordinates, title or radius.
        return repository.createLocationChat(params);
    }

    /**
     * Latitude and longitude are boxed Double values and may be null. Radius is a primitive int,
     * so it can never be null.
     */
    public static class Params extends SecurityParams {

        private LocationChat.LocationChatType type;
        private Double latitude;
        private Double longitude;
        private String title;
        private int radius;

        /**
         * Fields are set only here, and there are no setters, so a Params value is fixed once it
         * is built.
         */
        public Params(LocationChat.LocationChatType type, Double latitude, Double longitude, String title, int radius) {
            this.type = type;
            this.latitude = latitude;
            this.longitude = longitude;
            this.title = title;
            this.radius = radius;
        }

        public LocationChat.LocationChatType getType() {
            return type;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public String getTitle() {
            return title;
        }

        public int getRadius() {
            return radius;
        }
    }
}
