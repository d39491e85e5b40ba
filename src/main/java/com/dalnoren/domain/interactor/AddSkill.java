/*
 * A use case that adds a skill by key: it keeps the injected SkillRepository and builds its
 * Observable by handing the Params straight to addSkill.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.SkillRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class AddSkill extends UseCase<Integer, AddSkill.Params> {

  private final SkillRepository skillRepository;

  @Inject
  AddSkill(ThreadExecutor threadExecutor,
           PostExecutionThread postExecutionThread,
           SkillRepository skillRepository) {
    super(threadExecutor, postExecutionThread);
    this.skillRepository = skillRepository;
  }

  /**
   * Carries only the skill key on top of what SecurityParams holds.
   */
  public static class Params extends SecurityParams {
    private String skillKey;

    public Params(String skillKey) {
      this.skillKey = skillKey;
    }

    public String getSkillKey() {
      return skillKey;
    }
  }

  /**
   * Does no work itself; the Integer stream is whatever the repository returns.
   */
  @Override
  public Observable<Integer> buildUseCaseObservable(Params params) {
    return skillRepository.addSkill(params);
  }
}
