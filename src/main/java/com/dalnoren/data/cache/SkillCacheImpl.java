/*
 * Holds one SkillsEntity in a disk-only DualCache under a fixed key and tracks its age through the
 * inherited last-update timestamp for that key. putSkills queues the write and records the
 * timestamp. isExpired compares that timestamp against a 24-hour window and queues an eviction
 * once the window is exceeded. Reads run directly on the caller's thread.
 */
package com.dalnoren.data.cache;

import android.content.Context;

import com.dalnoren.data.cache.serializer.Serializer;
import com.dalnoren.data.entity.skill.SkillsEntity;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.vincentbrison.openlibraries.android.dualcache.Builder;
import com.vincentbrison.openlibraries.android.dualcache.CacheSerializer;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * {@link SkillCache} implementation that keeps {@link SkillsEntity} in a disk cache.
 */
@Singleton
public class SkillCacheImpl extends Cache implements SkillCache {
  private static final String CACHE_ID_SKILLS = "Cache_skills";
  private static final int MAX_DISK_SIZE_BYTES = 1024 * 10;
  private static final String SKILL_KEY = "skills";
  /**
   * 86,400,000 ms, which fits in an int.
   */
  private static final int EXPIRE_CACHE_TIME = 1000 * 60 * 60 * 24;// 24 hours

  private final DualCache<SkillsEntity> skillsEntityCache;

  @Inject SkillCacheImpl(Context context, ISharedPreferences sharedPreferences,
      ThreadExecutor threadExecutor) {
    super(sharedPreferences, threadExecutor);

    CacheSerializer<SkillsEntity> serializer = new Serializer<>(SkillsEntity.class);
    skillsEntityCache = new Builder<SkillsEntity>(CACHE_ID_SKILLS, 92)
        .enableLog().useSerializerInDisk(MAX_DISK_SIZE_BYTES, true,
            serializer, context).noRam().build();
  }

  @Override public Observable<SkillsEntity> getSkills() {
    SkillsEntity response = skillsEntityCache.get(SKILL_KEY);
    Timber.d("Getting from cache %s", response);
    // RxJava's Observable.just rejects null, so this needs an entry to be present; areSkillsCached
    // reports whether one is.
    return Observable.just(response);
  }

  @Override public void putSkills(SkillsEntity skillsEntity) {
    executeAsynchronously(() -> {
      synchronized (skillsEntityCache) {
        skillsEntityCache.put(SKILL_KEY, skillsEntity);
      }
    });
    // The timestamp is set on the caller's thread right after the write is handed to
    // executeAsynchronously, not from inside the task.
    setLastCacheUpdateTimeMillis(SKILL_KEY);
  }

  @Override public boolean areSkillsCached() {
    return skillsEntityCache.contains(SKILL_KEY);
  }

  @Override public boolean isExpired() {
    boolean expired = false;
    long currentTime = System.currentTimeMillis();
    long lastUpdateTime = this.getLastCacheUpdateTimeMillis(SKILL_KEY);

    // The test is strictly greater: with the last update at T, now = T + 86,400,000 is still
    // fresh, while T + 86,400,001 is expired. Evicting does not reset the timestamp, so later
    // calls keep returning true and queuing evictions until putSkills runs again.
    if (currentTime - lastUpdateTime > EXPIRE_CACHE_TIME) {
      expired = true;
      evictAll();
    }

    return expired;
  }

  /**
   * Evicts all the elements from the cache.
   */
  @Override public void evictAll() {
    executeAsynchronously(() -> {
      synchronized (skillsEntityCache) {
        // Deletes only the skills key rather than invalidating the whole cache.
        skillsEntityCache.delete(SKILL_KEY);
      }
    });
  }
}
