/*
 * Use case that passes its SecurityParams straight to InfoRepository.getNatureSupport and returns
 * the resulting observable of a Double unchanged. It does no mapping or validation.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.InfoRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetNatureSupport extends UseCase<Double, SecurityParams> {

    /**
     * Set once in the injected constructor; every observable this class builds comes from this
     * repository.
     */
    private final InfoRepository repository;

    @Inject
    public GetNatureSupport(ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread,
                                 InfoRepository repository) {
        super(threadExecutor, postExecutionThread);

        this.repository = repository;
    }


    @Override
    public Observable<Double> buildUseCaseObservable(SecurityParams securityParams) {
        return repository.getNatureSupport(securityParams);
    }
}
