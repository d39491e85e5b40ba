/*
 * Fills an EmojiBuilderActivity's injected fields from three providers. The navigator and security
 * manager are set through the shared base-activity and authenticated-activity injectors, then the
 * presenter is assigned directly. create only wraps the constructor, and injectMPresenter sets the
 * presenter alone.
 */
package com.dalnoren.presentation.emojibuilder.ui;

import com.dalnoren.presentation.emojibuilder.presenter.EmojiBuilderPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmojiBuilderActivity_MembersInjector
    implements MembersInjector<EmojiBuilderActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<EmojiBuilderPresenter> mPresenterProvider;

  public EmojiBuilderActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<EmojiBuilderPresenter> mPresenterProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EmojiBuilderActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<EmojiBuilderPresenter> mPresenterProvider) {
    return new EmojiBuilderActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(EmojiBuilderActivity instance) {
    // Rejects a null activity up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, from the most basic class down, and the presenter last.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(
        instance, securityManagerProvider);
    // get() is called on every injection, so whether activities share a presenter depends on the
    // provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter; a null instance fails here with a plain NullPointerException.
   */
  public static void injectMPresenter(
      EmojiBuilderActivity instance, Provider<EmojiBuilderPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
