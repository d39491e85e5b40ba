/*
 * Fills the injected fields of LicenceDialogActivity: the navigator declared by the base activity,
 * the security manager of the authenticated activity, and the presenter. injectMembers does these
 * in superclass-first order. injectPresenter sets only the presenter.
 */
package com.dalnoren.presentation.licence.ui;

import com.dalnoren.presentation.licence.presenter.LicencePresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicenceDialogActivity_MembersInjector
    implements MembersInjector<LicenceDialogActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<LicencePresenter> presenterProvider;

  public LicenceDialogActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<LicencePresenter> presenterProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // stored and fails at injection time.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LicenceDialogActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<LicencePresenter> presenterProvider) {
    return new LicenceDialogActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LicenceDialogActivity instance) {
    // Fails fast with a clear message, before any helper touches the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, through the helpers of those classes.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(
        instance, securityManagerProvider);
    // Each call takes a new value from the provider, so injecting twice may give a different
    // presenter, depending on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      LicenceDialogActivity instance, Provider<LicencePresenter> presenterProvider) {
    // Lets a caller set just the presenter without touching the superclass fields.
    instance.presenter = presenterProvider.get();
  }
}
