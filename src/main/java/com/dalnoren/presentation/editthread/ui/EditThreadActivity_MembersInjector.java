/*
 * Fills the activity's injected fields from three providers. The navigator and security manager
 * belong to the activity's base classes, and the presenter belongs to the activity itself. The
 * static helper lets the presenter field be set on its own.
 */
package com.dalnoren.presentation.editthread.ui;

import com.dalnoren.presentation.editthread.presenter.EditThreadPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditThreadActivity_MembersInjector implements MembersInjector<EditThreadActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<EditThreadPresenter> mPresenterProvider;

  public EditThreadActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<EditThreadPresenter> mPresenterProvider) {
    // These checks run only when Java assertions are enabled; otherwise the providers are stored
    // as given.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditThreadActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<EditThreadPresenter> mPresenterProvider) {
    return new EditThreadActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(EditThreadActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled before the presenter, following the class hierarchy from the
    // top down.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(
        instance, securityManagerProvider);
    // A value is fetched from the provider on each injection.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      EditThreadActivity instance, Provider<EditThreadPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
