/*
 * Returns grouped skills by passing Params to SkillRepository.getSkills and relaying its
 * Observable of SkillGroup lists unchanged. Construction follows the same pattern as the other use
 * cases: the executor and post-execution thread go to UseCase, and the repository is kept here.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.SkillGroup;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.SkillRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Get list of skills.
 */
public class GetSkills extends UseCase<List<SkillGroup>, GetSkills.Params> {

    private SkillRepository skillRepository;

    @Inject
    GetSkills(ThreadExecutor threadExecutor,
              PostExecutionThread postExecutionThread,
              SkillRepository skillRepository) {
        super(threadExecutor, postExecutionThread);
        this.skillRepository = skillRepository;
    }

    @Override
    public Observable<List<SkillGroup>> buildUseCaseObservable(Params params) {
        return skillRepository.getSkills(params);
    }

    /**
     * Adds nothing to SecurityParams. Callers must still create this subtype, because
     * buildUseCaseObservable accepts only GetSkills.Params.
     */
    public static class Params extends SecurityParams {

    }

}
