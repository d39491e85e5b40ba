/*
 * Reports a message as read. The use case keeps a ThreadRepository and builds its observable by
 * passing Params, a thread uuid and a message uuid, to setReadMessage, returning that call's
 * Boolean stream.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class NotifyReadMessage extends UseCase<Boolean, NotifyReadMessage.Params> {

    private final ThreadRepository repository;

    @Inject
    NotifyReadMessage(ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread,
                      ThreadRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }


    @Override
    public Observable<Boolean> buildUseCaseObservable(Params params) {
        // Params are handed over unchanged, with no null check in this class.
        return repository.setReadMessage(params);
    }

    public static class Params extends SecurityParams {
        private String threadUuid;
        private String messageUuid;

        /**
         * The thread uuid comes first and the message uuid second. Both are Strings, so swapping
         * them still compiles and would send the wrong ids.
         */
        public Params (String threadUuid, String messageUuid) {
            this.threadUuid = threadUuid;
            this.messageUuid = messageUuid;
        }

        public String getThreadUuid() {
            return threadUuid;
        }

        public String getMessageUuid() {
            return messageUuid;
        }
    }
}
