/*
 * Supplies the AuthenticatedUserProvider from an AuthenticatedModule by calling its provideUser
 * method on each get, rejecting a null result.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.shared.AuthenticatedUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticatedModule_ProvideUserFactory
    implements Factory<AuthenticatedUserProvider> {
  private final AuthenticatedModule module;

  public AuthenticatedModule_ProvideUserFactory(AuthenticatedModule module) {
    // Checked only when assertions are enabled; a null module otherwise fails on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthenticatedUserProvider get() {
    return Preconditions.checkNotNull(
        module.provideUser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticatedUserProvider> create(AuthenticatedModule module) {
    return new AuthenticatedModule_ProvideUserFactory(module);
  }

  /** Proxies {@link AuthenticatedModule#provideUser()}. */
  public static AuthenticatedUserProvider proxyProvideUser(AuthenticatedModule instance) {
    // Skips the null check, so a null from provideUser is returned as is.
    return instance.provideUser();
  }
}
