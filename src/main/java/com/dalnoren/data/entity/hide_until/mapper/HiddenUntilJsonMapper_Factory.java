/*
 * Supplies HiddenUntilJsonMapper instances to Dagger through one shared, dependency-free factory.
 */
package com.dalnoren.data.entity.hide_until.mapper;

import dagger.internal.Factory;

public final class HiddenUntilJsonMapper_Factory implements Factory<HiddenUntilJsonMapper> {
  private static final HiddenUntilJsonMapper_Factory INSTANCE = new HiddenUntilJsonMapper_Factory();

  @Override
  public HiddenUntilJsonMapper get() {
    // A new mapper is built on every call.
    return new HiddenUntilJsonMapper();
  }

  public static Factory<HiddenUntilJsonMapper> create() {
    return INSTANCE;
  }
}
