/*
 * Creates SkillRestApiImpl objects for Dagger. get() draws a context, a skills mapper and an error
 * mapper from their providers, calls the constructor with them, then applies the members injector
 * to the new instance and returns it. Every get() call asks each provider again, so whether the
 * mappers are shared depends on how those providers are scoped.
 */
package com.dalnoren.data.net.skill;

import android.content.Context;

import com.dalnoren.data.entity.errors.mapper.ErrorJsonMapper;
import com.dalnoren.data.entity.skill.mapper.SkillsEntityJsonMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SkillRestApiImpl_Factory implements Factory<SkillRestApiImpl> {
  private final MembersInjector<SkillRestApiImpl> skillRestApiImplMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<SkillsEntityJsonMapper> skillsEntityJsonMapperProvider;

  private final Provider<ErrorJsonMapper> errorJsonMapperProvider;

  public SkillRestApiImpl_Factory(
      MembersInjector<SkillRestApiImpl> skillRestApiImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<SkillsEntityJsonMapper> skillsEntityJsonMapperProvider,
      Provider<ErrorJsonMapper> errorJsonMapperProvider) {
    // These null checks fire only when assertions are enabled at runtime.
    assert skillRestApiImplMembersInjector != null;
    this.skillRestApiImplMembersInjector = skillRestApiImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert skillsEntityJsonMapperProvider != null;
    this.skillsEntityJsonMapperProvider = skillsEntityJsonMapperProvider;
    assert errorJsonMapperProvider != null;
    this.errorJsonMapperProvider = errorJsonMapperProvider;
  }

  @Override
  public SkillRestApiImpl get() {
    // The argument order must match the SkillRestApiImpl constructor: context first, then the
    // skills mapper, then the error mapper.
    return MembersInjectors.injectMembers(
        skillRestApiImplMembersInjector,
        new SkillRestApiImpl(
            contextProvider.get(), skillsEntityJsonMapperProvider.get(), errorJsonMapperProvider.get()));
  }

  /**
   * A static entry point that only forwards its arguments to the constructor.
   */
  public static Factory<SkillRestApiImpl> create(
      MembersInjector<SkillRestApiImpl> skillRestApiImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<SkillsEntityJsonMapper> skillsEntityJsonMapperProvider,
      Provider<ErrorJsonMapper> errorJsonMapperProvider) {
    return new SkillRestApiImpl_Factory(skillRestApiImplMembersInjector, contextProvider, skillsEntityJsonMapperProvider, errorJsonMapperProvider);
  }
}
