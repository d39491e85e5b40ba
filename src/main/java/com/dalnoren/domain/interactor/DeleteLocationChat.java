package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Use case to Delete a Location Chat
 */
public class DeleteLocationChat extends UseCase<Boolean, DeleteLocationChat.Params> {

    private final ThreadRepository repository;

    /**
     * The Constructor of the UseCase
     *
     * @param threadExecutor    {@link ThreadExecutor}
     * @param postExecutionThread {@link PostExecutionThread}
     * @param repository {@link ThreadRepository}
     */
    @Inject
    DeleteLocationChat(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ThreadRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    /**
     * Builds an {@link Observable} which will be used when executing the current {@link UseCase}.
     *
     * @param params {@link Params}
     */
    @Override
    public Observable<Boolean> buildUseCaseObservable(Params params) {
        // The params are forwarded unchanged, and the repository alone decides the Boolean result.
        return repository.deleteLocationChat(params);
    }

    /**
     * The chat is identified only by its UUID string. It is fixed at construction and not
     * validated here, so null or empty values reach the repository.
     */
    public static class Params extends SecurityParams {

        private String locationChatUuid;

        public Params(String locationChatUuid) {
            this.locationChatUuid = locationChatUuid;
        }

        public String getLocationChatUuid() {
            return locationChatUuid;
        }
    }
}
