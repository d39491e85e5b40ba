/*
 * Dagger factory for SkillDataRepository. It holds providers for the store factory and the mapper
 * and resolves both on each get(), so every call yields a new repository built from whatever the
 * providers return at that time. create() wraps the providers in a factory, while
 * newSkillDataRepository builds directly from ready instances.
 */
package com.dalnoren.data.skill_repository;

import com.dalnoren.data.entity.skill.mapper.SkillsEntityDataMapper;
import com.dalnoren.data.skill_repository.datasource.SkillDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkillDataRepository_Factory implements Factory<SkillDataRepository> {
  private final Provider<SkillDataStoreFactory> skillDataStoreFactoryProvider;

  private final Provider<SkillsEntityDataMapper> skillsEntityDataMapperProvider;

  public SkillDataRepository_Factory(
      Provider<SkillDataStoreFactory> skillDataStoreFactoryProvider,
      Provider<SkillsEntityDataMapper> skillsEntityDataMapperProvider) {
    // Assertions are off unless enabled, so a null provider would otherwise surface only when
    // get() is called.
    assert skillDataStoreFactoryProvider != null;
    this.skillDataStoreFactoryProvider = skillDataStoreFactoryProvider;
    assert skillsEntityDataMapperProvider != null;
    this.skillsEntityDataMapperProvider = skillsEntityDataMapperProvider;
  }

  @Override
  public SkillDataRepository get() {
    return new SkillDataRepository(
        skillDataStoreFactoryProvider.get(), skillsEntityDataMapperProvider.get());
  }

  public static Factory<SkillDataRepository> create(
      Provider<SkillDataStoreFactory> skillDataStoreFactoryProvider,
      Provider<SkillsEntityDataMapper> skillsEntityDataMapperProvider) {
    return new SkillDataRepository_Factory(
        skillDataStoreFactoryProvider, skillsEntityDataMapperProvider);
  }

  /**
   * The repository constructor is package-private, so this public method lets code outside the
   * package build one from existing instances.
   */
  public static SkillDataRepository newSkillDataRepository(
    SkillDataStoreFactory skillDataStoreFactory, SkillsEntityDataMapper skillsEntityDataMapper) {
    return new SkillDataRepository(skillDataStoreFactory, skillsEntityDataMapper);
  }
}
