/*
 * Fills the injected fields of a PaymentInfoActivity from three Providers. The navigator and
 * security manager are set through the superclass injectors, and the presenter is assigned
 * directly. The constructor and create only store the providers. injectMembers asks each provider
 * for a value on every call.
 */
package com.dalnoren.presentation.paymentinfo.ui;

import com.dalnoren.presentation.paymentinfo.presenter.PaymentInfoPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentInfoActivity_MembersInjector
    implements MembersInjector<PaymentInfoActivity> {
  private final Provider<Navigator> navigatorProvider;
  private final Provider<SecurityManager> securityManagerProvider;
  private final Provider<PaymentInfoPresenter> mPresenterProvider;

  public PaymentInfoActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<PaymentInfoPresenter> mPresenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails when injectMembers calls get on it.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentInfoActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<PaymentInfoPresenter> mPresenterProvider) {
    return new PaymentInfoActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set before the presenter, following the class hierarchy from the base
    // activity down.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the inherited fields untouched.
   */
  public static void injectMPresenter(
      PaymentInfoActivity instance, Provider<PaymentInfoPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
