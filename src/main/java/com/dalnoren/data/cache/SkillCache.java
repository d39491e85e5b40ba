package com.dalnoren.data.cache;

import com.dalnoren.data.entity.skill.SkillsEntity;

import io.reactivex.Observable;

public interface SkillCache {
  /**
   * Not a pure query, because an expired result also clears the stored skills.
   */
  boolean isExpired();

  /**
   * Get a {@link Observable} which will emit the cached {@link SkillsEntity}.
   *
   * @return A {@link Observable} which emit a {@link SkillsEntity}.
   */
  Observable<SkillsEntity> getSkills();

  /**
   * Puts an element into the cache.
   *
   * @param skillEntity Element to insert in the cache.
   */
  void putSkills(SkillsEntity skillEntity);

  /**
   * Checks if an element (SkillsEntity) exists in the cache.
   *
   * @return true if the element is cached, otherwise false.
   */
  boolean areSkillsCached();

  /**
   * Evicts All
   */
  void evictAll();
}
