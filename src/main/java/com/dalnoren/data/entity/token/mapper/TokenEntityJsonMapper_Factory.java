/*
 * Hands Dagger one shared, stateless factory object for TokenEntityJsonMapper; each call to get
 * builds a new mapper.
 */
package com.dalnoren.data.entity.token.mapper;

import dagger.internal.Factory;

/**
 * A {@link Factory} implementation for {@link TokenEntityJsonMapper}.
 *
 */
public final class TokenEntityJsonMapper_Factory implements Factory<TokenEntityJsonMapper> {
  private static final TokenEntityJsonMapper_Factory INSTANCE = new TokenEntityJsonMapper_Factory();

  @Override
  public TokenEntityJsonMapper get() {
    return new TokenEntityJsonMapper();
  }

  public static Factory<TokenEntityJsonMapper> create() {
    return INSTANCE;
  }
}
