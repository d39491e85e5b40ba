/*
 * Singleton that chooses between the cloud and cache-only skill stores and gives every store it
 * builds the same SkillRestApi and SkillCache.
 */
package com.dalnoren.data.skill_repository.datasource;

import android.content.Context;

import com.dalnoren.data.cache.SkillCache;
import com.dalnoren.data.cache.UserCache;
import com.dalnoren.data.net.skill.SkillRestApi;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SkillDataStoreFactory {

    private final Context context;
    private final SkillRestApi skillRestApi;
    private final SkillCache skillCache;
    private final UserCache userCache;

    @Inject
    SkillDataStoreFactory(Context context, SkillRestApi skillRestApi, SkillCache skillCache,
                          UserCache userCache) {
        this.context = context;
        this.skillRestApi = skillRestApi;
        this.skillCache = skillCache;
        this.userCache = userCache;
    }

    /**
     * Returns a cloud store whatever the cache state, for calls that must reach the network.
     */
    public SkillDataStore createDataStore() {
        return new CloudSkillDataStore(skillRestApi, skillCache, userCache);
    }

    public SkillDataStore createSkillsDataStore() {
        SkillDataStore skillDataStore;

        // Cloud is chosen unless the cache both holds skills and is unexpired: cached and fresh
        // gives the disk store, while cached but expired, or not cached, gives the cloud store,
        // whose getSkills refills the cache.
        if (this.skillCache.isExpired() || !this.skillCache.areSkillsCached()) {
            skillDataStore = new CloudSkillDataStore(skillRestApi, skillCache, userCache);
        } else {
            skillDataStore = new DiskSkillDataStore(skillCache);
        }

        return skillDataStore;
    }

}
