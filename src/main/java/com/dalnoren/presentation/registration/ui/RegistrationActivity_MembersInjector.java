/*
 * Fills the two injected fields of a RegistrationActivity: the navigator, through the base
 * activity's injector, and the presenter, taken from its provider. The constructor and create take
 * both providers, and injectMembers rejects a null activity with a NullPointerException.
 */
package com.dalnoren.presentation.registration.ui;

import com.dalnoren.presentation.registration.presenter.RegistrationPresenter;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<RegistrationPresenter> mPresenterProvider;

  public RegistrationActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<RegistrationPresenter> mPresenterProvider) {
    // Null providers are caught here only when assertions are enabled.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<RegistrationPresenter> mPresenterProvider) {
    return new RegistrationActivity_MembersInjector(navigatorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    // Each injection calls get again, so whether the presenter is new or shared depends on the
    // provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the navigator untouched.
   */
  public static void injectMPresenter(
      RegistrationActivity instance, Provider<RegistrationPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
