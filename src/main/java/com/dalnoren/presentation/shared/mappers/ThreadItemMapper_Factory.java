/*
 * Supplies ThreadItemMapper instances to Dagger from three providers. Each get call pulls a fresh
 * value from every provider and builds a new mapper; nothing is cached here.
 */
package com.dalnoren.presentation.shared.mappers;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreadItemMapper_Factory implements Factory<ThreadItemMapper> {
  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthenticatedUserProvider> providerProvider;

  public ThreadItemMapper_Factory(
      Provider<SecurityManager> securityManagerProvider,
      Provider<Context> contextProvider,
      Provider<AuthenticatedUserProvider> providerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and throws on the first get call.
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public ThreadItemMapper get() {
    // The mapper reads the authenticated user in its constructor, so the time of the get call
    // decides which user the mapper holds.
    return new ThreadItemMapper(
        securityManagerProvider.get(), contextProvider.get(), providerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<ThreadItemMapper> create(
      Provider<SecurityManager> securityManagerProvider,
      Provider<Context> contextProvider,
      Provider<AuthenticatedUserProvider> providerProvider) {
    return new ThreadItemMapper_Factory(securityManagerProvider, contextProvider, providerProvider);
  }
}
