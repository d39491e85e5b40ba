/*
 * Dagger members injector for EmojiActivity: it stores navigator and security manager providers
 * and, on each injectMembers call, hands them to the static helpers of the BaseActivity and
 * AuthenticatedActivity injectors, navigator first.
 */
package com.dalnoren.presentation.emoji;

import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmojiActivity_MembersInjector implements MembersInjector<EmojiActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  public EmojiActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored silently.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
  }

  public static MembersInjector<EmojiActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SecurityManager> securityManagerProvider) {
    return new EmojiActivity_MembersInjector(navigatorProvider, securityManagerProvider);
  }

  @Override
  public void injectMembers(EmojiActivity instance) {
    // Checked explicitly so a null activity fails here with a clear message instead of inside a
    // helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
  }

}
