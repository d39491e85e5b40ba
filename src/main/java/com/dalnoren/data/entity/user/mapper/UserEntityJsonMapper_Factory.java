/*
 * Dagger factory for UserEntityJsonMapper. It holds a Context provider, and each get builds a new
 * mapper with the Context the provider returns. create wraps a provider in a new factory. The
 * constructor's assert rejects a null provider only when assertions are enabled.
 */
package com.dalnoren.data.entity.user.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link UserEntityJsonMapper}.
 *
 */
public final class UserEntityJsonMapper_Factory implements Factory<UserEntityJsonMapper> {
  private final Provider<Context> contextProvider;

  public UserEntityJsonMapper_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserEntityJsonMapper get() {
    return new UserEntityJsonMapper(contextProvider.get());
  }

  public static Factory<UserEntityJsonMapper> create(Provider<Context> contextProvider) {
    return new UserEntityJsonMapper_Factory(contextProvider);
  }
}
