/*
 * Cache-only skill source that SkillDataStoreFactory returns when SkillCache holds unexpired
 * skills; getSkills reads from the cache and makes no network call.
 */
package com.dalnoren.data.skill_repository.datasource;

import com.dalnoren.data.cache.SkillCache;
import com.dalnoren.data.entity.skill.SkillsEntity;
import com.dalnoren.domain.interactor.AddSkill;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.ResetTalentPoints;

import io.reactivex.Observable;

public class DiskSkillDataStore implements SkillDataStore {

    private final SkillCache skillCache;

    public DiskSkillDataStore(SkillCache skillCache) {
        this.skillCache = skillCache;
    }

    @Override
    public Observable<SkillsEntity> getSkills(GetSkills.Params params) {
        // The params are ignored, so the result is whatever the cache observable emits, not
        // narrowed by the request.
        return this.skillCache.getSkills();
    }

    @Override
    public Observable<Integer> resetTalentPoints(ResetTalentPoints.Params params) {
        throw new RuntimeException("METHOD NOT IMPLEMENTED YET");
    }

    @Override
    public Observable<Integer> addSkill(AddSkill.Params params) {
        throw new RuntimeException("METHOD NOT IMPLEMENTED YET");
    }

}
