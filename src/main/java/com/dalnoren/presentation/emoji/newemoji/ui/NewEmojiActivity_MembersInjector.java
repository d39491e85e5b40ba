/*
 * Fills the activity's injected fields from three providers. The navigator and the security
 * manager belong to parent classes and are set through those classes' injectors; the presenter is
 * set directly. injectMembers sets the parent fields before this class's field and calls get() on
 * each provider at injection time.
 */
package com.dalnoren.presentation.emoji.newemoji.ui;

import com.dalnoren.presentation.emoji.newemoji.presenter.NewEmojiPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewEmojiActivity_MembersInjector implements MembersInjector<NewEmojiActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider;

  private final Provider<NewEmojiPresenter> mPresenterProvider;

  public NewEmojiActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider,
      Provider<NewEmojiPresenter> mPresenterProvider) {
    // These null checks run only when Java assertions are enabled.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewEmojiActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider,
      Provider<NewEmojiPresenter> mPresenterProvider) {
    return new NewEmojiActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(NewEmojiActivity instance) {
    // Rejects a null target before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter, for callers that inject that one field on its own.
   */
  public static void injectMPresenter(NewEmojiActivity instance, Provider<NewEmojiPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
