package com.dalnoren.data.net.skill;

import com.dalnoren.data.entity.skill.SkillsEntity;
import com.dalnoren.domain.interactor.AddSkill;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.ResetTalentPoints;

import io.reactivex.Observable;

/**
 * Interface that represents a Network for CRUD operations with Skill.
 */
public interface SkillRestApi {

    /**
     * Fetch skills from the repository
     *
     * @param parameters {@link GetSkills.Params} request parameters data
     * @return observable containing the skill entities
     */
    Observable<SkillsEntity> getSkills(GetSkills.Params parameters);

    /**
     * Reset talent points in the repository
     *
     * @param parameters {@link ResetTalentPoints.Params} request parameters data
     * @return observable containing the talent points value from the response
     */
    Observable<Integer> resetTalentPoints(ResetTalentPoints.Params parameters);

    /**
     * Adds the selected skill
     *
     * @param parameters {@link AddSkill.Params} request parameters data
     * @return observable containing the talent points value from the response
     */
    Observable<Integer> addSkill(AddSkill.Params parameters);

}
