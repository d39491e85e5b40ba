/*
 * Dagger members injector for the purchased-emoji activity. It fills the fields declared on the
 * superclasses (navigator and security manager) through their own injector helpers, then sets the
 * presenter field on the activity itself. Each call to injectMembers takes a fresh value from
 * every provider. The presenter provider's scope therefore decides whether repeated injection
 * reuses one presenter.
 */
package com.dalnoren.presentation.purchased.ui;

import com.dalnoren.presentation.purchased.presenter.PurchasedEmojisPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchasedEmojisActivity_MembersInjector implements MembersInjector<PurchasedEmojisActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<PurchasedEmojisPresenter> mPresenterProvider;

  public PurchasedEmojisActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<SecurityManager> securityManagerProvider, Provider<PurchasedEmojisPresenter> mPresenterProvider) {  
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PurchasedEmojisActivity> create(Provider<Navigator> navigatorProvider, Provider<SecurityManager> securityManagerProvider, Provider<PurchasedEmojisPresenter> mPresenterProvider) {  
    return new PurchasedEmojisActivity_MembersInjector(navigatorProvider, securityManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PurchasedEmojisActivity instance) {  
    // An explicit check gives a clear error rather than a NullPointerException deep inside one of
    // the helper calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before the subclass field, matching the order of the class
    // hierarchy.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
    // Direct assignment works because mPresenter is package-private and this injector is in the
    // same package.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter field and skips the superclass fields and the null check that
   * injectMembers performs.
   */
  public static void injectMPresenter(PurchasedEmojisActivity instance, Provider<PurchasedEmojisPresenter> mPresenterProvider) {  
    instance.mPresenter = mPresenterProvider.get();
  }

}
