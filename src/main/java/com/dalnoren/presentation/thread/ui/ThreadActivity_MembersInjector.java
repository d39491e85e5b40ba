/*
 * Fills ThreadActivity's injected fields. The navigator and security manager are set through the
 * superclasses' injectors, then the presenter and emoji manager are set directly. Static per-field
 * methods let those last two fields be set on their own.
 */
package com.dalnoren.presentation.thread.ui;

import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.list.EmojisManager;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.thread.presenter.ThreadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreadActivity_MembersInjector implements MembersInjector<ThreadActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<ThreadPresenter> mPresenterProvider;

  private final Provider<EmojisManager> mEmojisManagerProvider;

  public ThreadActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<ThreadPresenter> mPresenterProvider,
      Provider<EmojisManager> mEmojisManagerProvider) {
    // These null checks apply only with assertions enabled. Otherwise a null provider fails later,
    // inside injectMembers.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mEmojisManagerProvider != null;
    this.mEmojisManagerProvider = mEmojisManagerProvider;
  }

  public static MembersInjector<ThreadActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<ThreadPresenter> mPresenterProvider,
      Provider<EmojisManager> mEmojisManagerProvider) {
    return new ThreadActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, mPresenterProvider, mEmojisManagerProvider);
  }

  @Override
  public void injectMembers(ThreadActivity instance) {
    // A null activity fails here with a clear message rather than inside a field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set first, BaseActivity's before AuthenticatedActivity's, and then the
    // activity's own fields.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
    // Fields are assigned directly, so they must not be private. Each call takes a value from the
    // provider, which is new or shared depending on that provider's scope.
    instance.mPresenter = mPresenterProvider.get();
    instance.mEmojisManager = mEmojisManagerProvider.get();
  }

  /**
   * Sets only mPresenter and leaves other fields untouched. Unlike injectMembers, it does not
   * check the instance for null.
   */
  public static void injectMPresenter(
      ThreadActivity instance, Provider<ThreadPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMEmojisManager(
      ThreadActivity instance, Provider<EmojisManager> mEmojisManagerProvider) {
    instance.mEmojisManager = mEmojisManagerProvider.get();
  }
}
