package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * This class is the delete multiple threads use case for the domain layer
 *
 */
public class DeleteMultipleThreads extends UseCase<Boolean, DeleteMultipleThreads.Params> {

    /**
     * Set once in the constructor and used for every observable this use case builds.
     */
    private final ThreadRepository threadRepository;

    @Inject
    public DeleteMultipleThreads(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                 ThreadRepository threadRepository) {
        super(threadExecutor, postExecutionThread);
        this.threadRepository = threadRepository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(Params params) {
        // The whole Params object goes to the repository, not just the list, so the SecurityParams
        // fields it inherits travel with the request.
        return threadRepository.deleteMultipleThreads(params);
    }

    /**
     * This class represents the parameter passed into the buildUseCaseObservable method and on to
     * the thread repository
     */
    public static final class Params extends SecurityParams {

        /**
         * Kept by reference as given, with no copy; a null or empty list is not rejected here.
         */
        private List<com.dalnoren.domain.entity.Thread> threads;

        public Params(List<com.dalnoren.domain.entity.Thread> threads) {
            this.threads = threads;
        }

        public List<com.dalnoren.domain.entity.Thread> getThreads() {
            return this.threads;
        }
    }

}
