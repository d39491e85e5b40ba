/*
 * Fills ProfileEditActivity's injected fields from three providers. The navigator and security
 * manager are set through the base-class injectors first, then mPresenter. injectMembers throws
 * NullPointerException for a null instance and asks each provider once per call.
 */
package com.dalnoren.presentation.profile.ui;

import com.dalnoren.presentation.profile.presenter.ProfileEditPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileEditActivity_MembersInjector implements MembersInjector<ProfileEditActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider;

  private final Provider<ProfileEditPresenter> mPresenterProvider;

  public ProfileEditActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider, Provider<ProfileEditPresenter> mPresenterProvider) {
    // These asserts reject null providers only when Java assertions are enabled.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProfileEditActivity> create(Provider<Navigator> navigatorProvider, Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider, Provider<ProfileEditPresenter> mPresenterProvider) {
    return new ProfileEditActivity_MembersInjector(navigatorProvider, securityManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileEditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Sets the base-class fields before the activity's own presenter.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter field and leaves the base-class fields untouched.
   */
  public static void injectMPresenter(ProfileEditActivity instance, Provider<ProfileEditPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
