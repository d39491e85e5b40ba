/*
 * Fills the injectable fields of a CelebrityRequestActivity from three providers held since
 * construction. The navigator and security manager are set through the BaseActivity and
 * AuthenticatedActivity injectors, and the presenter field is then assigned directly. Each
 * injection asks every provider again, so whether an activity gets a shared or a fresh presenter
 * depends only on the provider passed in.
 */
package com.dalnoren.presentation.celebrityrequest.ui;

import com.dalnoren.presentation.celebrityrequest.presenter.CelebrityRequestPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CelebrityRequestActivity_MembersInjector implements MembersInjector<CelebrityRequestActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<CelebrityRequestPresenter> presenterProvider;

  public CelebrityRequestActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<CelebrityRequestPresenter> presenterProvider) {
    // These asserts only run when assertions are enabled, so a null provider may otherwise surface
    // later as a NullPointerException inside injectMembers.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CelebrityRequestActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<CelebrityRequestPresenter> presenterProvider) {
    return new CelebrityRequestActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CelebrityRequestActivity instance) {
    // A null instance is rejected before any provider is asked, so a failed call creates no
    // dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled from the base class outward: navigator first, then security manager, then
    // this class's presenter.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(
        instance, securityManagerProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form matching injectNavigator and injectSecurityManager used above, so other injectors
   * can set only the presenter field.
   */
  public static void injectPresenter(
      CelebrityRequestActivity instance, Provider<CelebrityRequestPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
