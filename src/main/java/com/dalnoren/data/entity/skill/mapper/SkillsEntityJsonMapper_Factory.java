/*
 * Dagger factory that returns one shared static instance from create and a new
 * SkillsEntityJsonMapper from each get call.
 */
package com.dalnoren.data.entity.skill.mapper;

import dagger.internal.Factory;

public final class SkillsEntityJsonMapper_Factory implements Factory<SkillsEntityJsonMapper> {
  private static final SkillsEntityJsonMapper_Factory INSTANCE =
      new SkillsEntityJsonMapper_Factory();

  @Override public SkillsEntityJsonMapper get() {
    return new SkillsEntityJsonMapper();
  }

  public static Factory<SkillsEntityJsonMapper> create() {
    return INSTANCE;
  }
}
