/*
 * Dagger factory whose create hands out one shared static instance, while each get call builds a
 * new PriceJsonMapper.
 */
package com.dalnoren.data.entity.price.mapper;

import dagger.internal.Factory;

public final class PriceJsonMapper_Factory implements Factory<PriceJsonMapper> {
  private static final PriceJsonMapper_Factory INSTANCE = new PriceJsonMapper_Factory();

  @Override public PriceJsonMapper get() {
    return new PriceJsonMapper();
  }

  public static Factory<PriceJsonMapper> create() {
    return INSTANCE;
  }
}
