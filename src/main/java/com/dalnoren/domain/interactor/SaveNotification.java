/*
 * Use case that stores a message in a notification thread. buildUseCaseObservable unpacks Params
 * into its thread id and message, passes both to NotificationRepository.putMessage, and returns
 * that Observable of Void.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.NotificationRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SaveNotification extends UseCase<Void, SaveNotification.Params> {

    private final NotificationRepository repository;

    @Inject SaveNotification(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, NotificationRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Void> buildUseCaseObservable(Params params) {
        // Reads the private fields of Params directly, which Java allows because Params is nested
        // in this class; the getters are not used here.
        return this.repository.putMessage(params.threadUuid, params.message);
    }

    public static class Params extends SecurityParams {
        private String threadUuid;
        private String message;

        public Params(String threadUuid, String messageUuid) {
            this.threadUuid = threadUuid;
            this.message = messageUuid;
        }

        public String getThreadUuid() {
            return threadUuid;
        }

        public String getMessageUuid() {
            return message;
        }
    }

}
