/*
 * Builds a SecurityManager for Dagger by taking one value from each of six providers and passing
 * them to its constructor. The providers are stored once at construction and read only inside get,
 * so each get call asks every provider again. Whether that yields a new or a shared object depends
 * on how each provider is bound. The static create method is the entry point callers use, and it
 * only wraps the constructor.
 */
package com.dalnoren.presentation.shared.security;

import android.content.Context;

import com.dalnoren.domain.interactor.GetAuthenticatedUser;
import com.dalnoren.domain.interactor.GetRefreshToken;
import com.dalnoren.domain.interactor.GetToken;
import com.dalnoren.domain.interactor.Logout;
import com.dalnoren.presentation.shared.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityManager_Factory implements Factory<SecurityManager> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GetToken> getTokenProvider;

  private final Provider<GetRefreshToken> getRefreshTokenProvider;

  private final Provider<GetAuthenticatedUser> getAuthenticatedUserProvider;

  private final Provider<Logout> logoutProvider;

  public SecurityManager_Factory(
      Provider<Navigator> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<GetToken> getTokenProvider,
      Provider<GetRefreshToken> getRefreshTokenProvider,
      Provider<GetAuthenticatedUser> getAuthenticatedUserProvider,
      Provider<Logout> logoutProvider) {
    // These asserts run only when the JVM has assertions enabled. With them off, a null provider
    // is stored and fails later, with a NullPointerException inside get.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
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
  }

  @Override
  public SecurityManager get() {
    // Arguments are passed in the order of the SecurityManager constructor's parameters:
    // navigator, context, token, refresh token, authenticated user, logout. Each get call reads
    // all six providers, so a provider that fails makes the whole build fail.
    return new SecurityManager(
        navigatorProvider.get(),
        contextProvider.get(),
        getTokenProvider.get(),
        getRefreshTokenProvider.get(),
        getAuthenticatedUserProvider.get(),
        logoutProvider.get());
  }

  /**
   * Returns the instance typed as Factory<SecurityManager>, so callers depend only on the
   * interface.
   */
  public static Factory<SecurityManager> create(
      Provider<Navigator> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<GetToken> getTokenProvider,
      Provider<GetRefreshToken> getRefreshTokenProvider,
      Provider<GetAuthenticatedUser> getAuthenticatedUserProvider,
      Provider<Logout> logoutProvider) {
    return new SecurityManager_Factory(
        navigatorProvider,
        contextProvider,
        getTokenProvider,
        getRefreshTokenProvider,
        getAuthenticatedUserProvider,
        logoutProvider);
  }
}
