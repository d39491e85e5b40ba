/*
 * Fills ShopCategoriesActivity's injected fields from three providers. injectMembers throws on a
 * null instance, then sets the navigator and security manager through the base-class injectors,
 * and last assigns the presenter field directly. Each injection calls get() on every provider.
 */
package com.dalnoren.presentation.shop.ui;

import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shop.presenter.ShopCategoriesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopCategoriesActivity_MembersInjector implements MembersInjector<ShopCategoriesActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<ShopCategoriesPresenter> presenterProvider;

  public ShopCategoriesActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<ShopCategoriesPresenter> presenterProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later when get() is called.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<ShopCategoriesActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<ShopCategoriesPresenter> presenterProvider) {
    return new ShopCategoriesActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ShopCategoriesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before this activity's presenter field.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(
        instance, securityManagerProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter field and, unlike injectMembers, does not check the instance for null.
   */
  public static void injectPresenter(ShopCategoriesActivity instance, Provider<ShopCategoriesPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
