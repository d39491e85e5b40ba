package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

/**
 * This class is the delete thread use case for the domain layer
 *
 */
public class DeleteThread extends UseCase<Boolean, DeleteThread.Params> {

    private final ThreadRepository threadRepository;

    public DeleteThread(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                        ThreadRepository threadRepository) {
        super(threadExecutor, postExecutionThread);
        this.threadRepository = threadRepository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(Params params) {
        return threadRepository.deleteThread(params);
    }

    /**
     * This class represents the parameter passed into the buildUseCaseObservable method and on to
     * the thread repository
     */
    public static final class Params extends SecurityParams {

        /**
         * Final and set only in the constructor, so a Params names one thread for its whole life.
         * A null uuid is not rejected.
         */
        private final String uuid;

        public Params(String uuid) {
            this.uuid = uuid;
        }

        public String getUuid() {
            return this.uuid;
        }
    }

}
