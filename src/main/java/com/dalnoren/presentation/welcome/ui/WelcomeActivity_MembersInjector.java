/*
 * Dagger members injector for WelcomeActivity. It first sets the navigator through the base
 * activity's injector and then assigns mPresenter from its provider. The providers are fixed when
 * the injector is created, and each injectMembers call asks the presenter provider again.
 */
package com.dalnoren.presentation.welcome.ui;

import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.welcome.presenter.WelcomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<WelcomePresenter> mPresenterProvider;

  public WelcomeActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<WelcomePresenter> mPresenterProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<Navigator> navigatorProvider, Provider<WelcomePresenter> mPresenterProvider) {
    return new WelcomeActivity_MembersInjector(navigatorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // A null activity fails at once with a clear message, instead of failing later during field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the subclass's own field.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter field and skips the navigator step.
   */
  public static void injectMPresenter(
      WelcomeActivity instance, Provider<WelcomePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
