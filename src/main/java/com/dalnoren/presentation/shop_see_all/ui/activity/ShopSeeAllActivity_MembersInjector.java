/*
 * Fills the activity's injected fields from three providers. The navigator and security manager
 * are set through the injectors of the base activities, then the presenter is set directly. The
 * static injectMPresenter sets only the presenter field, from a provider the caller passes in.
 */
package com.dalnoren.presentation.shop_see_all.ui.activity;

import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shop_see_all.presenter.ShopSeeAllPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopSeeAllActivity_MembersInjector implements MembersInjector<ShopSeeAllActivity> {
  private final Provider<Navigator> navigatorProvider;
  private final Provider<SecurityManager> securityManagerProvider;
  private final Provider<ShopSeeAllPresenter> mPresenterProvider;

  public ShopSeeAllActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<ShopSeeAllPresenter> mPresenterProvider) {
    // These asserts check the providers only when assertions are enabled at run time.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShopSeeAllActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<ShopSeeAllPresenter> mPresenterProvider) {
    return new ShopSeeAllActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ShopSeeAllActivity instance) {
    // A null instance fails here with a clear message, before any of the other injectors are
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields of the base classes are filled first, then the activity's own presenter field.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      ShopSeeAllActivity instance, Provider<ShopSeeAllPresenter> mPresenterProvider) {
    // This sets only the presenter and leaves the navigator and security manager as they were.
    instance.mPresenter = mPresenterProvider.get();
  }
}
