/*
 * Dagger members injector for the detail activity. injectMembers first fills the navigator and
 * security manager fields of the base activity classes through their own injectors, then sets
 * mPresenter from its provider. The constructor and create take the same three providers;
 * injectMPresenter sets the presenter field alone.
 */
package com.dalnoren.presentation.emoji_set_detail.ui;

import com.dalnoren.presentation.emoji_set_detail.presenter.EmojiSetDetailPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmojiSetDetailActivity_MembersInjector
    implements MembersInjector<EmojiSetDetailActivity> {
  /**
   * Goes to BaseActivity's navigator field through that class's injector.
   */
  private final Provider<Navigator> navigatorProvider;

  /**
   * Goes to AuthenticatedActivity's security manager field through that class's injector.
   */
  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<EmojiSetDetailPresenter> mPresenterProvider;

  public EmojiSetDetailActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<EmojiSetDetailPresenter> mPresenterProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EmojiSetDetailActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<EmojiSetDetailPresenter> mPresenterProvider) {
    return new EmojiSetDetailActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(EmojiSetDetailActivity instance) {
    // Fails fast on null before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled before this class's own field.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter field, taking a value from the provider on each call.
   */
  public static void injectMPresenter(
      EmojiSetDetailActivity instance, Provider<EmojiSetDetailPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
