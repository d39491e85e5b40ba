/*
 * Common contract for skill sources: fetching skills, resetting talent points and adding a skill,
 * each returned as an RxJava Observable, with SkillDataStoreFactory choosing the implementation.
 */
package com.dalnoren.data.skill_repository.datasource;

import com.dalnoren.data.entity.skill.SkillsEntity;
import com.dalnoren.domain.interactor.AddSkill;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.ResetTalentPoints;

import io.reactivex.Observable;

public interface SkillDataStore {

    Observable<SkillsEntity> getSkills(GetSkills.Params params);

    Observable<Integer> resetTalentPoints(ResetTalentPoints.Params params);

    Observable<Integer> addSkill(AddSkill.Params params);

}
