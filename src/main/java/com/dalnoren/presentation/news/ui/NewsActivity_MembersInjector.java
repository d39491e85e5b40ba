/*
 * Fills the fields of a news activity from Dagger providers. The navigator and security manager
 * are set through the injectors of its base activity classes, then the presenter is written
 * directly into the activity's presenter field. One instance holds the three providers and is
 * applied to each activity passed to injectMembers.
 */
package com.dalnoren.presentation.news.ui;

import com.dalnoren.presentation.news.presenter.NewsPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsActivity_MembersInjector implements MembersInjector<NewsActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<NewsPresenter> presenterProvider;

  public NewsActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<NewsPresenter> presenterProvider) {
    // These are plain Java asserts, so the null checks take effect only when assertions are
    // enabled.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<NewsPresenter> presenterProvider) {
    return new NewsActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NewsActivity instance) {
    // A null activity is rejected before any field is touched, so no activity is left with only
    // some fields set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, then the presenter. Each get() asks the provider anew, so
    // whether the same presenter is reused depends on that provider.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(
        instance, securityManagerProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter field and leaves the navigator and security manager untouched.
   */
  public static void injectPresenter(NewsActivity instance, Provider<NewsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
