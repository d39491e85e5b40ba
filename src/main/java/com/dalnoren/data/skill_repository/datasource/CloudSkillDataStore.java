/*
 * Network-backed skill source that calls SkillRestApi and keeps SkillCache in step: fetched skills
 * are written into the cache, while resetting talent points or adding a skill clears it.
 */
package com.dalnoren.data.skill_repository.datasource;

import com.dalnoren.data.cache.SkillCache;
import com.dalnoren.data.cache.UserCache;
import com.dalnoren.data.entity.skill.SkillsEntity;
import com.dalnoren.data.net.skill.SkillRestApi;
import com.dalnoren.domain.interactor.AddSkill;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.ResetTalentPoints;

import io.reactivex.Observable;

public class CloudSkillDataStore implements SkillDataStore {

    private final SkillRestApi skillRestApi;
    private final SkillCache skillCache;
    private final UserCache userCache;

    CloudSkillDataStore(SkillRestApi skillRestApi, SkillCache skillCache, UserCache userCache) {
        this.skillRestApi = skillRestApi;
        this.skillCache = skillCache;
        this.userCache = userCache;
    }

    @Override
    public Observable<SkillsEntity> getSkills(GetSkills.Params params) {
        // Each emitted SkillsEntity is stored in the cache before it reaches the subscriber, and
        // nothing is stored on error or if nobody subscribes.
        return this.skillRestApi.getSkills(params)
                .doOnNext(skillCache::putSkills);
    }

    @Override
    public Observable<Integer> resetTalentPoints(ResetTalentPoints.Params params) {
        // doOnNext fires only on a successful emission, so a failed reset leaves the cached skills
        // in place.
        return this.skillRestApi.resetTalentPoints(params)
                .doOnNext(integer -> this.skillCache.evictAll());
    }

    @Override
    public Observable<Integer> addSkill(AddSkill.Params params) {
        return this.skillRestApi.addSkill(params)
                .doOnNext(integer -> this.skillCache.evictAll());
    }

}
