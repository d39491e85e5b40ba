/*
 * Use case that fetches the list of message strings for one thread identifier from
 * NotificationRepository and returns that observable unchanged.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.NotificationRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetNotificationMessages extends UseCase<List<String>, GetNotificationMessages.Params> {

    private final NotificationRepository repository;

    @Inject
    GetNotificationMessages(ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread,
                           NotificationRepository repository) {

        super(threadExecutor, postExecutionThread);

        this.repository = repository;

    }

    @Override
    public Observable<List<String>> buildUseCaseObservable(Params params) {
        // Reads the private threadUuid field directly, which the outer class may do for its nested
        // class. A null params throws NullPointerException here, while a null threadUuid is
        // forwarded as is.
        return repository.getMessages(params.threadUuid);
    }

    public static class Params extends SecurityParams {
        private String threadUuid;

        public Params(String threadUuid) {
            this.threadUuid = threadUuid;
        }

        public String getThreadUuid() {
            return threadUuid;
        }
    }
}
