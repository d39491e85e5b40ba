/*
 * Use case that resets talent points: buildUseCaseObservable passes its Params straight to
 * SkillRepository.resetTalentPoints and returns the resulting Observable of Integer.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.SkillRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class ResetTalentPoints extends UseCase<Integer, ResetTalentPoints.Params> {

    private final SkillRepository repository;

    @Inject ResetTalentPoints(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, SkillRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Integer> buildUseCaseObservable(Params params) {
        return this.repository.resetTalentPoints(params);
    }

    /**
     * Declares no members, so an instance carries only what SecurityParams holds.
     */
    public static class Params extends SecurityParams {
    }
}
