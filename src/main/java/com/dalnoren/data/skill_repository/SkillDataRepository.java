/*
 * Implements the domain skill repository by asking SkillDataStoreFactory for a data store on every
 * call and passing the interactor params to it. Skill lists go through SkillsEntityDataMapper to
 * become domain SkillGroup lists, while talent-point resets and skill additions return the store's
 * Integer stream unchanged.
 */
package com.dalnoren.data.skill_repository;

import com.dalnoren.data.entity.skill.mapper.SkillsEntityDataMapper;
import com.dalnoren.data.skill_repository.datasource.SkillDataStore;
import com.dalnoren.data.skill_repository.datasource.SkillDataStoreFactory;
import com.dalnoren.domain.entity.SkillGroup;
import com.dalnoren.domain.interactor.AddSkill;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.ResetTalentPoints;
import com.dalnoren.domain.repository.SkillRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class SkillDataRepository implements SkillRepository {

    private final SkillDataStoreFactory skillDataStoreFactory;
    private final SkillsEntityDataMapper skillsEntityDataMapper;

    @Inject
    SkillDataRepository(SkillDataStoreFactory skillDataStoreFactory, SkillsEntityDataMapper skillsEntityDataMapper) {
        this.skillDataStoreFactory = skillDataStoreFactory;
        this.skillsEntityDataMapper = skillsEntityDataMapper;
    }

    @Override
    public Observable<List<SkillGroup>> getSkills(final GetSkills.Params params) {
        // Uses createSkillsDataStore, not the createDataStore used by the two write operations, so
        // reads and writes can come from different stores.
        final SkillDataStore skillDataStore = skillDataStoreFactory.createSkillsDataStore();
        // The mapper is applied to each list the store emits.
        return skillDataStore.getSkills(params).map(skillsEntityDataMapper::transform);
    }

    @Override
    public Observable<Integer> resetTalentPoints(final ResetTalentPoints.Params params) {
        final SkillDataStore skillDataStore = skillDataStoreFactory.createDataStore();
        return skillDataStore.resetTalentPoints(params);
    }

    @Override
    public Observable<Integer> addSkill(final AddSkill.Params params) {
        final SkillDataStore skillDataStore = skillDataStoreFactory.createDataStore();
        return skillDataStore.addSkill(params);
    }
}
