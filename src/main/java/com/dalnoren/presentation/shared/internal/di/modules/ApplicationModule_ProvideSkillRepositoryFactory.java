/*
 * Maps a SkillDataRepository to the SkillRepository interface through
 * ApplicationModule.provideSkillRepository. The constructor stores the module and the provider,
 * and get() combines them on each call, failing with NullPointerException when the module returns
 * null. The static proxy runs the module method on instances the caller supplies.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.skill_repository.SkillDataRepository;
import com.dalnoren.domain.repository.SkillRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSkillRepositoryFactory
    implements Factory<SkillRepository> {
  private final ApplicationModule module;

  private final Provider<SkillDataRepository> skillRepositoryProvider;

  public ApplicationModule_ProvideSkillRepositoryFactory(
      ApplicationModule module, Provider<SkillDataRepository> skillRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert skillRepositoryProvider != null;
    this.skillRepositoryProvider = skillRepositoryProvider;
  }

  @Override
  public SkillRepository get() {
    // skillRepositoryProvider.get() runs before the module method, so an exception from the
    // provider surfaces here before the module is consulted.
    return Preconditions.checkNotNull(
        module.provideSkillRepository(skillRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SkillRepository> create(
      ApplicationModule module, Provider<SkillDataRepository> skillRepositoryProvider) {
    return new ApplicationModule_ProvideSkillRepositoryFactory(module, skillRepositoryProvider);
  }

  public static SkillRepository proxyProvideSkillRepository(
      ApplicationModule instance, SkillDataRepository skillRepository) {
    return instance.provideSkillRepository(skillRepository);
  }
}
