/*
 * Fills the @Inject fields of NewThreadActivity from four providers. The navigator and security
 * manager are set through the parent activities' injectors, and the presenter and emoji manager
 * are set directly. injectMembers sets every field in one call, while each static inject method
 * sets a single field.
 */
package com.dalnoren.presentation.newthread.ui;

import com.dalnoren.presentation.newthread.presenter.NewThreadPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.list.EmojisManager;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewThreadActivity_MembersInjector implements MembersInjector<NewThreadActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  /**
   * A single provider serves both mPresenter and newThreadPresenter.
   */
  private final Provider<NewThreadPresenter> mPresenterAndNewThreadPresenterProvider;

  private final Provider<EmojisManager> mEmojisManagerProvider;

  public NewThreadActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<NewThreadPresenter> mPresenterAndNewThreadPresenterProvider,
      Provider<EmojisManager> mEmojisManagerProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise a null provider is stored
    // without being checked.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert mPresenterAndNewThreadPresenterProvider != null;
    this.mPresenterAndNewThreadPresenterProvider = mPresenterAndNewThreadPresenterProvider;
    assert mEmojisManagerProvider != null;
    this.mEmojisManagerProvider = mEmojisManagerProvider;
  }

  public static MembersInjector<NewThreadActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<NewThreadPresenter> mPresenterAndNewThreadPresenterProvider,
      Provider<EmojisManager> mEmojisManagerProvider) {
    return new NewThreadActivity_MembersInjector(
        navigatorProvider,
        securityManagerProvider,
        mPresenterAndNewThreadPresenterProvider,
        mEmojisManagerProvider);
  }

  @Override
  public void injectMembers(NewThreadActivity instance) {
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields inherited from the parent classes are filled before this class's own fields.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
    // get() is called once for each presenter field, so the two fields hold the same object only
    // if the provider returns a shared instance.
    instance.mPresenter = mPresenterAndNewThreadPresenterProvider.get();
    instance.mEmojisManager = mEmojisManagerProvider.get();
    instance.newThreadPresenter = mPresenterAndNewThreadPresenterProvider.get();
  }

  public static void injectMPresenter(
      NewThreadActivity instance, Provider<NewThreadPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMEmojisManager(
      NewThreadActivity instance, Provider<EmojisManager> mEmojisManagerProvider) {
    instance.mEmojisManager = mEmojisManagerProvider.get();
  }

  public static void injectNewThreadPresenter(
      NewThreadActivity instance, Provider<NewThreadPresenter> newThreadPresenterProvider) {
    instance.newThreadPresenter = newThreadPresenterProvider.get();
  }
}
