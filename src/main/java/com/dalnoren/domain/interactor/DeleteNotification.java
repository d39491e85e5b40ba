/*
 * Deletes a notification by handing the thread identifier from its Params to the notification
 * repository and returning the repository's Observable unchanged.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.NotificationRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * This class deletes a notification
 */

public class DeleteNotification extends UseCase<Void, DeleteNotification.Params> {

    private final NotificationRepository repository;

    /**
     * Package-private, so code outside this package cannot construct it directly and gets it
     * through injection.
     */
    @Inject
    DeleteNotification(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread,
                       NotificationRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Void> buildUseCaseObservable(DeleteNotification.Params params) {
        // Only the UUID string is passed on, so the Params object never reaches the repository; a
        // null params throws NullPointerException here.
        return this.repository.deleteNotification(params.getThreadUuid());
    }

    public static class Params extends SecurityParams {

        private String threadUuid;

        public Params(String threadUuid) {
            this.threadUuid = threadUuid;
        }

        public String getThreadUuid() {
            return this.threadUuid;
        }
    }

}
