/*
 * Fills a SkillTreeActivity's injected fields from three providers: the navigator and security
 * manager used by its base activities, and the presenter declared on the activity itself. Each
 * injectMembers call takes a get() from every provider. It hands the superclass fields to their
 * own injectors before it sets mPresenter.
 */
package com.dalnoren.presentation.skilltree.ui;

import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.skilltree.presenter.SkillTreePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillTreeActivity_MembersInjector
    implements MembersInjector<SkillTreeActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider;

  private final Provider<SkillTreePresenter> mPresenterProvider;

  public SkillTreeActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider,
      Provider<SkillTreePresenter> mPresenterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is accepted
    // here and fails with a NullPointerException at the first get().
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SkillTreeActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider,
      Provider<SkillTreePresenter> mPresenterProvider) {
    return new SkillTreeActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SkillTreeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields go in base-class-first order: the navigator for BaseActivity, then the security
    // manager for AuthenticatedActivity, then the activity's own presenter.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(
        instance, securityManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only mPresenter, for a caller that injects this one field without the inherited ones.
   */
  public static void injectMPresenter(
      SkillTreeActivity instance, Provider<SkillTreePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
