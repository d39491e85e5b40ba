/*
 * Fills the injected fields of NewHelpFinderActivity: the navigator inherited from BaseActivity,
 * the security manager inherited from AuthenticatedActivity, and the activity's own presenter.
 * Each injectMembers call takes a value from every provider. The static injectPresenter sets only
 * the presenter field.
 */
package com.dalnoren.presentation.helpfinder.newhelpfinder.ui;

import com.dalnoren.presentation.helpfinder.newhelpfinder.presenter.NewHelpFinderPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewHelpFinderActivity_MembersInjector
    implements MembersInjector<NewHelpFinderActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<NewHelpFinderPresenter> presenterProvider;

  public NewHelpFinderActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<NewHelpFinderPresenter> presenterProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewHelpFinderActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<NewHelpFinderPresenter> presenterProvider) {
    return new NewHelpFinderActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NewHelpFinderActivity instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set first, BaseActivity then AuthenticatedActivity, and the activity's
    // package-visible presenter field is written last.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter, drawing one value from the provider; it skips the null check that
   * injectMembers makes.
   */
  public static void injectPresenter(
      NewHelpFinderActivity instance, Provider<NewHelpFinderPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
