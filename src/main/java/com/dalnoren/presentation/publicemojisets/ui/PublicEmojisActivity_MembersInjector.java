package com.dalnoren.presentation.publicemojisets.ui;

import com.dalnoren.presentation.publicemojisets.presenter.PublicEmojisPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injectable fields of PublicEmojisActivity, including the navigator and security
 * manager declared on its base activity classes.
 */
public final class PublicEmojisActivity_MembersInjector implements MembersInjector<PublicEmojisActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<PublicEmojisPresenter> presenterProvider;

  public PublicEmojisActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<PublicEmojisPresenter> presenterProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, when injectMembers calls it.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PublicEmojisActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<PublicEmojisPresenter> presenterProvider) {
    return new PublicEmojisActivity_MembersInjector(
        navigatorProvider, securityManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PublicEmojisActivity instance) {
    // A null activity fails with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, then the presenter declared on this activity.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(
        instance, securityManagerProvider);
    // The provider is asked again on every injection, so whether activities share a presenter
    // depends on that provider.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the base activity fields alone.
   */
  public static void injectPresenter(
      PublicEmojisActivity instance, Provider<PublicEmojisPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
