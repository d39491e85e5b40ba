/*
 * Builds a SecurityManager by passing six dependencies to
 * ApplicationModule.provideSecurityManager: a Context, the GetToken, GetRefreshToken,
 * GetAuthenticatedUser and Logout interactors, and a Navigator. Each dependency comes from its own
 * provider held in a final field, so the factory is fixed after construction while get() fetches
 * values from every provider on each call. The static create method mirrors the constructor and
 * the proxy method mirrors get(), though the proxy skips the providers and the null check.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import android.content.Context;

import com.dalnoren.domain.interactor.GetAuthenticatedUser;
import com.dalnoren.domain.interactor.GetRefreshToken;
import com.dalnoren.domain.interactor.GetToken;
import com.dalnoren.domain.interactor.Logout;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSecurityManagerFactory
    implements Factory<SecurityManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GetToken> getTokenProvider;

  private final Provider<GetRefreshToken> getRefreshTokenProvider;

  private final Provider<GetAuthenticatedUser> getAuthenticatedUserProvider;

  private final Provider<Logout> logoutProvider;

  private final Provider<Navigator> navigatorProvider;

  public ApplicationModule_ProvideSecurityManagerFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<GetToken> getTokenProvider,
      Provider<GetRefreshToken> getRefreshTokenProvider,
      Provider<GetAuthenticatedUser> getAuthenticatedUserProvider,
      Provider<Logout> logoutProvider,
      Provider<Navigator> navigatorProvider) {
    // Each assertion guards one argument in turn, but only when assertions are enabled at runtime;
    // with them off, a null provider fails later inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert getTokenProvider != null;
    this.getTokenProvider = getTokenProvider;
    assert getRefreshTokenProvider != null;
    this.getRefreshTokenProvider = getRefreshTokenProvider;
    assert getAuthenticatedUserProvider != null;
    this.getAuthenticatedUserProvider = getAuthenticatedUserProvider;
    assert logoutProvider != null;
    this.logoutProvider = logoutProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SecurityManager get() {
    // Java evaluates these arguments left to right, so the Context provider is queried first and
    // the Navigator provider last, and if one of them throws, the later ones are never called. A
    // null result from the module method throws NullPointerException with the message given.
    return Preconditions.checkNotNull(
        module.provideSecurityManager(
            contextProvider.get(),
            getTokenProvider.get(),
            getRefreshTokenProvider.get(),
            getAuthenticatedUserProvider.get(),
            logoutProvider.get(),
            navigatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecurityManager> create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<GetToken> getTokenProvider,
      Provider<GetRefreshToken> getRefreshTokenProvider,
      Provider<GetAuthenticatedUser> getAuthenticatedUserProvider,
      Provider<Logout> logoutProvider,
      Provider<Navigator> navigatorProvider) {
    return new ApplicationModule_ProvideSecurityManagerFactory(
        module,
        contextProvider,
        getTokenProvider,
        getRefreshTokenProvider,
        getAuthenticatedUserProvider,
        logoutProvider,
        navigatorProvider);
  }

  /**
   * Unlike get(), this returns whatever the module method returns, null included, because no
   * Preconditions check wraps the call.
   */
  public static SecurityManager proxyProvideSecurityManager(
      ApplicationModule instance,
      Context context,
      GetToken getToken,
      GetRefreshToken getRefreshToken,
      GetAuthenticatedUser getAuthenticatedUser,
      Logout logout,
      Navigator navigator) {
    return instance.provideSecurityManager(
        context, getToken, getRefreshToken, getAuthenticatedUser, logout, navigator);
  }
}
