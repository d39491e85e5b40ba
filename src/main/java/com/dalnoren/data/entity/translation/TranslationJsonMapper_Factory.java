/*
 * Hands Dagger one shared, stateless factory object for TranslationJsonMapper; each call to get
 * builds a new mapper.
 */
package com.dalnoren.data.entity.translation;

import dagger.internal.Factory;

/**
 * A {@link Factory} implementation for {@link TranslationJsonMapper}.
 *
 */
public final class TranslationJsonMapper_Factory implements Factory<TranslationJsonMapper> {
  private static final TranslationJsonMapper_Factory INSTANCE = new TranslationJsonMapper_Factory();

  @Override
  public TranslationJsonMapper get() {
    return new TranslationJsonMapper();
  }

  public static Factory<TranslationJsonMapper> create() {
    return INSTANCE;
  }
}
