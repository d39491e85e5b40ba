/*
 * Dagger factory for the skill data mapper: create returns a shared static instance, and both get
 * and newSkillsEntityDataMapper build a new mapper through the package-private constructor.
 */
package com.dalnoren.data.entity.skill.mapper;

import dagger.internal.Factory;

public final class SkillsEntityDataMapper_Factory implements Factory<SkillsEntityDataMapper> {
  private static final SkillsEntityDataMapper_Factory INSTANCE =
      new SkillsEntityDataMapper_Factory();

  @Override public SkillsEntityDataMapper get() {
    return new SkillsEntityDataMapper();
  }

  public static Factory<SkillsEntityDataMapper> create() {
    return INSTANCE;
  }

  public static SkillsEntityDataMapper newSkillsEntityDataMapper() {
    return new SkillsEntityDataMapper();
  }
}
