/*
 * Fills a ThreadDetailActivity's injected fields from three providers. The navigator and security
 * manager go through the base-class injectors, and the presenter is stored straight into
 * mPresenter. Each injectMembers call asks each provider once, so whether the activity gets a
 * shared or a new instance depends on how the provider is bound.
 */
package com.dalnoren.presentation.threaddetail.ui;

import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.threaddetail.presenter.ThreadDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreadDetailActivity_MembersInjector
    implements MembersInjector<ThreadDetailActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider;

  private final Provider<ThreadDetailPresenter> mPresenterProvider;

  public ThreadDetailActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider,
      Provider<ThreadDetailPresenter> mPresenterProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, when injectMembers calls it.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ThreadDetailActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider,
      Provider<ThreadDetailPresenter> mPresenterProvider) {
    return new ThreadDetailActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ThreadDetailActivity instance) {
    // A null activity fails at once, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter field, taking one instance from the given provider.
   */
  public static void injectMPresenter(
      ThreadDetailActivity instance, Provider<ThreadDetailPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
