/*
 * Handles leaving a thread. The thread UUID goes into Params, which buildUseCaseObservable passes
 * directly to ThreadRepository.leaveThread, and the repository's Observable<Boolean> is returned
 * unchanged.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LeaveThread extends UseCase<Boolean, LeaveThread.Params> {

    private final ThreadRepository threadRepository;

    @Inject
    public LeaveThread(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread,
                       ThreadRepository threadRepository) {
        super(threadExecutor, postExecutionThread);
        this.threadRepository = threadRepository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(LeaveThread.Params params) {
        // Nothing is added or mapped here, so a repository error reaches the subscriber unchanged.
        return threadRepository.leaveThread(params);
    }

    public static final class Params extends SecurityParams {
        /**
         * Final and set once in the constructor; it is not checked for null.
         */
        private final String threadUuid;

        public Params(String threadUuid) {
            this.threadUuid = threadUuid;
        }

        public String getThreadUuid() {
            return threadUuid;
        }
    }
}
