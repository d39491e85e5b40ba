/*
 * Fetches the details of one thread. The caller wraps a thread UUID in Params, and
 * buildUseCaseObservable passes that object unchanged to ThreadRepository.getThreadDetail and
 * returns the repository's Observable of Thread.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetThreadDetail extends UseCase<Thread, GetThreadDetail.Params> {

    private final ThreadRepository threadRepository;

    @Inject
    public GetThreadDetail(ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread,
                           ThreadRepository threadRepository) {
        super(threadExecutor, postExecutionThread);
        this.threadRepository = threadRepository;
    }

    @Override
    public Observable<Thread> buildUseCaseObservable(GetThreadDetail.Params params) {
        // Nothing is filtered or mapped here, so whatever the repository emits, including errors,
        // reaches the subscriber as it is.
        return threadRepository.getThreadDetail(params);
    }

    public static class Params extends SecurityParams {

        /**
         * Not checked for null or blank; the repository receives the value as given.
         */
        private String threadUuid;

        public Params(String threadUuid) {
            this.threadUuid = threadUuid;
        }

        public String getThreadUuid() {
            return threadUuid;
        }
    }
}
