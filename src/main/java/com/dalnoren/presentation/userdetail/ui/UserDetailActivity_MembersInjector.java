/*
 * Fills the activity's injected fields from four providers. navigator and securityManager are set
 * through the parent classes' injectors, then presenter and mEmojisManager are written directly.
 * Each provider is asked once per injectMembers call, so whether the same instance comes back
 * depends on the provider's scope. The static inject methods set one field each.
 */
package com.dalnoren.presentation.userdetail.ui;

import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.list.EmojisManager;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.userdetail.presenter.UserDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDetailActivity_MembersInjector implements MembersInjector<UserDetailActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<UserDetailPresenter> presenterProvider;

  private final Provider<EmojisManager> mEmojisManagerProvider;

  public UserDetailActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<SecurityManager> securityManagerProvider, Provider<UserDetailPresenter> presenterProvider, Provider<EmojisManager> mEmojisManagerProvider) {  
      // These asserts run only when assertions are enabled. Otherwise a null provider is stored
      // and shows up later as a NullPointerException in injectMembers.
      assert navigatorProvider != null;
      this.navigatorProvider = navigatorProvider;
      assert securityManagerProvider != null;
      this.securityManagerProvider = securityManagerProvider;
      assert presenterProvider != null;
      this.presenterProvider = presenterProvider;
      assert mEmojisManagerProvider != null;
      this.mEmojisManagerProvider = mEmojisManagerProvider;
  }

  public static MembersInjector<UserDetailActivity> create(Provider<Navigator> navigatorProvider, Provider<SecurityManager> securityManagerProvider, Provider<UserDetailPresenter> presenterProvider, Provider<EmojisManager> mEmojisManagerProvider) {  
      return new UserDetailActivity_MembersInjector(navigatorProvider, securityManagerProvider, presenterProvider, mEmojisManagerProvider);
  }

  @Override
  public void injectMembers(UserDetailActivity instance) {  
    // A null activity fails immediately with a clear message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields declared in the parent classes are filled first, then this activity's own fields.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
    instance.presenter = presenterProvider.get();
    instance.mEmojisManager = mEmojisManagerProvider.get();
  }

  public static void injectPresenter(UserDetailActivity instance, Provider<UserDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectMEmojisManager(UserDetailActivity instance, Provider<EmojisManager> mEmojisManagerProvider) {
    instance.mEmojisManager = mEmojisManagerProvider.get();
  }
}
