/*
 * Fills EmojiDetailActivity's injected fields from three providers. Navigator and security manager
 * go through the base activities' injectors; the presenter is assigned directly. Each injection
 * calls get() on each provider once, so whether instances are shared depends on the provider.
 */
package com.dalnoren.presentation.emoji.emojidetail.ui;

import com.dalnoren.presentation.emoji.emojidetail.presenter.EmojiDetailPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmojiDetailActivity_MembersInjector implements MembersInjector<EmojiDetailActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<EmojiDetailPresenter> mPresenterProvider;

  public EmojiDetailActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<EmojiDetailPresenter> mPresenterProvider) {
    // These checks run only when Java assertions are enabled.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EmojiDetailActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<EmojiDetailPresenter> mPresenterProvider) {
    return new EmojiDetailActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(EmojiDetailActivity instance) {
    // A null activity fails fast here, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before the activity's own presenter.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Lets the presenter be injected alone, without the base fields.
   */
  public static void injectMPresenter(
      EmojiDetailActivity instance, Provider<EmojiDetailPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
