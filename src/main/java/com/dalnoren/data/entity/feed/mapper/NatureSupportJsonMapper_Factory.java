/*
 * Supplies NatureSupportJsonMapper instances to Dagger through one shared, dependency-free
 * factory.
 */
package com.dalnoren.data.entity.feed.mapper;

import dagger.internal.Factory;

public final class NatureSupportJsonMapper_Factory implements Factory<NatureSupportJsonMapper> {
  private static final NatureSupportJsonMapper_Factory INSTANCE =
      new NatureSupportJsonMapper_Factory();

  @Override
  public NatureSupportJsonMapper get() {
    // A new mapper is built on every call.
    return new NatureSupportJsonMapper();
  }

  public static Factory<NatureSupportJsonMapper> create() {
    return INSTANCE;
  }
}
