/*
 * Delivers a SkillRestApi by obtaining a SkillRestApiImpl from its provider and passing it to
 * ApplicationModule.provideSkillRestApi. get() is the path used through the Factory interface and
 * adds a null check on the result. create() builds the factory, and the proxy method calls the
 * module directly.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.net.skill.SkillRestApi;
import com.dalnoren.data.net.skill.SkillRestApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSkillRestApiFactory
    implements Factory<SkillRestApi> {
  private final ApplicationModule module;

  private final Provider<SkillRestApiImpl> skillRestApiProvider;

  public ApplicationModule_ProvideSkillRestApiFactory(
      ApplicationModule module, Provider<SkillRestApiImpl> skillRestApiProvider) {
    // These assertions are active only when enabled at runtime, so they do not replace the null
    // check that get() applies to its result.
    assert module != null;
    this.module = module;
    assert skillRestApiProvider != null;
    this.skillRestApiProvider = skillRestApiProvider;
  }

  @Override
  public SkillRestApi get() {
    return Preconditions.checkNotNull(
        module.provideSkillRestApi(skillRestApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SkillRestApi> create(
      ApplicationModule module, Provider<SkillRestApiImpl> skillRestApiProvider) {
    return new ApplicationModule_ProvideSkillRestApiFactory(module, skillRestApiProvider);
  }

  public static SkillRestApi proxyProvideSkillRestApi(
      ApplicationModule instance, SkillRestApiImpl skillRestApi) {
    return instance.provideSkillRestApi(skillRestApi);
  }
}
