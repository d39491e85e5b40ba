/*
 * Deletes a scheduled message by passing its whole Params, which names both the thread and the
 * message, to the message repository and returning the repository's Observable as is.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.MessageRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * This class deletes a scheduled message
 */

public class DeleteScheduledMessage extends UseCase<Void, DeleteScheduledMessage.Params> {

    private final MessageRepository repository;

    /**
     * Package-private; the executor and post-execution thread are handed to the UseCase superclass
     * unchanged.
     */
    @Inject
    DeleteScheduledMessage(ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread,
                           MessageRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Void> buildUseCaseObservable(DeleteScheduledMessage.Params params) {
        return this.repository.deleteScheduledMessage(params);
    }

    public static class Params extends SecurityParams {

        private String threadUuid;
        private String messageUuid;

        /**
         * The constructor sets both identifiers through the public setters. Because those setters
         * stay public, a caller can still change either identifier after construction, and the
         * repository sees whatever values the object holds at that point.
         */
        public Params(String threadUuid, String messageUuid) {
            setThreadUuid(threadUuid);
            setMessageUuid(messageUuid);
        }

        public String getThreadUuid() {
            return threadUuid;
        }

        public void setThreadUuid(String threadUuid) {
            this.threadUuid = threadUuid;
        }

        public String getMessageUuid() {
            return messageUuid;
        }

        public void setMessageUuid(String messageUuid) {
            this.messageUuid = messageUuid;
        }

    }

}
