package com.dalnoren.presentation.initalization.ui;

import com.dalnoren.presentation.initalization.presenter.InitializationPresenter;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of InitializationActivity: navigator through BaseActivity's injector
 * first, then mPresenter.
 */
public final class InitializationActivity_MembersInjector
    implements MembersInjector<InitializationActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<InitializationPresenter> mPresenterProvider;

  public InitializationActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<InitializationPresenter> mPresenterProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later, on
    // get.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InitializationActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<InitializationPresenter> mPresenterProvider) {
    return new InitializationActivity_MembersInjector(navigatorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(InitializationActivity instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    // Calls get on every injection; whether this gives a new presenter depends on the provider's
    // scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only mPresenter and leaves navigator as it is.
   */
  public static void injectMPresenter(
      InitializationActivity instance,
      Provider<InitializationPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
