/*
 * Fills a DashboardActivity's injected fields from four providers: the navigator and the security
 * manager are set through the base-class injectors, then the presenter and the emoji manager are
 * written directly. The constructor and create only store the providers, and nothing is fetched
 * until injectMembers runs. On each call, get() is asked again for the presenter and the emoji
 * manager. The two static inject methods each set one of those fields from whichever provider they
 * are given.
 */
package com.dalnoren.presentation.dashboard.ui;

import com.dalnoren.presentation.dashboard.presenter.DashboardPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.list.EmojisManager;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<DashboardPresenter> mPresenterProvider;

  private final Provider<EmojisManager> mEmojisManagerProvider;

  public DashboardActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<DashboardPresenter> mPresenterProvider,
      Provider<EmojisManager> mEmojisManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, at its first get().
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mEmojisManagerProvider != null;
    this.mEmojisManagerProvider = mEmojisManagerProvider;
  }

  public static MembersInjector<DashboardActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<DashboardPresenter> mPresenterProvider,
      Provider<EmojisManager> mEmojisManagerProvider) {
    return new DashboardActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, mPresenterProvider, mEmojisManagerProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    // Checking explicitly makes a null activity fail with a clear message instead of at the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set before this class's own, going down the hierarchy from BaseActivity
    // to the authenticated activity and then to DashboardActivity itself.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
    instance.mEmojisManager = mEmojisManagerProvider.get();
  }

  public static void injectMPresenter(
      DashboardActivity instance, Provider<DashboardPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMEmojisManager(
      DashboardActivity instance, Provider<EmojisManager> mEmojisManagerProvider) {
    instance.mEmojisManager = mEmojisManagerProvider.get();
  }
}
