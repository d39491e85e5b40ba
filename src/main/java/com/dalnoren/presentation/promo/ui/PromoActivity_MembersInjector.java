/*
 * Fills a PromoActivity's injectable fields from three providers. The Navigator and
 * SecurityManager go through the shared base-class injectors, then the presenter is written
 * directly into the mPresenter field. DaggerPromoComponent builds this injector with create() and
 * calls injectMembers from its inject method.
 */
package com.dalnoren.presentation.promo.ui;

import com.dalnoren.presentation.promo.presenter.PromoPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoActivity_MembersInjector implements MembersInjector<PromoActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<com.dalnoren.presentation.shared.security.SecurityManager>
      securityManagerProvider;

  private final Provider<PromoPresenter> mPresenterProvider;

  public PromoActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider,
      Provider<PromoPresenter> mPresenterProvider) {
    // Null providers are caught only by these asserts, so with assertions disabled a null shows up
    // at injection time.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PromoActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider,
      Provider<PromoPresenter> mPresenterProvider) {
    return new PromoActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PromoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only mPresenter from the provider, with no null check on the activity.
   */
  public static void injectMPresenter(
      PromoActivity instance, Provider<PromoPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
