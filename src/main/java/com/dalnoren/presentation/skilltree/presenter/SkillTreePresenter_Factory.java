/*
 * Dagger factory that builds a new SkillTreePresenter on every get(), resolving each constructor
 * argument from its provider at that moment. The component creates it through create() with six
 * providers. The constructor stores them after asserting that each is non-null, a check that runs
 * only when Java assertions are enabled.
 */
package com.dalnoren.presentation.skilltree.presenter;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.interactor.AddSkill;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.ResetTalentPoints;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkillTreePresenter_Factory implements Factory<SkillTreePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<GetSkills> getSkillsProvider;

  private final Provider<AddSkill> addSkillProvider;

  private final Provider<ResetTalentPoints> resetTalentPointsProvider;

  private final Provider<AuthenticatedUserProvider> authenticatedProvider;

  /**
   * Parameters follow the presenter constructor's order, because get() passes the resolved values
   * by position.
   */
  public SkillTreePresenter_Factory(
      Provider<Context> contextProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetSkills> getSkillsProvider,
      Provider<AddSkill> addSkillProvider,
      Provider<ResetTalentPoints> resetTalentPointsProvider,
      Provider<AuthenticatedUserProvider> authenticatedProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getSkillsProvider != null;
    this.getSkillsProvider = getSkillsProvider;
    assert addSkillProvider != null;
    this.addSkillProvider = addSkillProvider;
    assert resetTalentPointsProvider != null;
    this.resetTalentPointsProvider = resetTalentPointsProvider;
    assert authenticatedProvider != null;
    this.authenticatedProvider = authenticatedProvider;
  }

  @Override
  public SkillTreePresenter get() {
    // Every provider is asked again on each call, so each presenter gets arguments resolved at
    // that moment. The presenter itself then reads the user from the AuthenticatedUserProvider.
    return new SkillTreePresenter(
        contextProvider.get(),
        securityManagerProvider.get(),
        getSkillsProvider.get(),
        addSkillProvider.get(),
        resetTalentPointsProvider.get(),
        authenticatedProvider.get());
  }

  /**
   * Only forwards to the constructor, so the same parameter order applies.
   */
  public static Factory<SkillTreePresenter> create(
      Provider<Context> contextProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetSkills> getSkillsProvider,
      Provider<AddSkill> addSkillProvider,
      Provider<ResetTalentPoints> resetTalentPointsProvider,
      Provider<AuthenticatedUserProvider> authenticatedProvider) {
    return new SkillTreePresenter_Factory(
        contextProvider,
        securityManagerProvider,
        getSkillsProvider,
        addSkillProvider,
        resetTalentPointsProvider,
        authenticatedProvider);
  }
}
