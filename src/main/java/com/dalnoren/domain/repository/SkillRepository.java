/*
 * Reads skill groups and changes talent points; the reset and add-skill calls each answer with an
 * Integer through an Observable.
 */
package com.dalnoren.domain.repository;

import com.dalnoren.domain.entity.SkillGroup;
import com.dalnoren.domain.interactor.AddSkill;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.ResetTalentPoints;

import io.reactivex.Observable;

import java.util.List;

public interface SkillRepository {
    Observable<List<SkillGroup>> getSkills(GetSkills.Params params);
    Observable<Integer> resetTalentPoints(ResetTalentPoints.Params params);
    Observable<Integer> addSkill(AddSkill.Params params);
}
