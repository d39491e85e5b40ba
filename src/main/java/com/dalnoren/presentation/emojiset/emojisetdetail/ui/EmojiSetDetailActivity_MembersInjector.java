/*
 * Injects an EmojiSetDetailActivity: the navigator and security manager go in through the base
 * classes' injectors, then the presenter goes straight into mPresenter. The providers are held,
 * and each injectMembers call asks them again for values.
 */
package com.dalnoren.presentation.emojiset.emojisetdetail.ui;

import com.dalnoren.presentation.emojiset.emojisetdetail.presenter.EmojiSetDetailPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmojiSetDetailActivity_MembersInjector implements MembersInjector<EmojiSetDetailActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider;

  private final Provider<EmojiSetDetailPresenter> mPresenterProvider;

  public EmojiSetDetailActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider,
      Provider<EmojiSetDetailPresenter> mPresenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is
    // stored.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EmojiSetDetailActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider,
      Provider<EmojiSetDetailPresenter> mPresenterProvider) {
    return new EmojiSetDetailActivity_MembersInjector(navigatorProvider, securityManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(EmojiSetDetailActivity instance) {
    // A null target throws NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then this class's own presenter field.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the navigator and security manager untouched.
   */
  public static void injectMPresenter(
      EmojiSetDetailActivity instance, Provider<EmojiSetDetailPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
