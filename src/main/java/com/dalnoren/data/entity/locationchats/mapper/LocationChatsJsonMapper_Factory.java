/*
 * Supplies LocationChatsJsonMapper instances to Dagger through one shared, dependency-free
 * factory.
 */
package com.dalnoren.data.entity.locationchats.mapper;

import dagger.internal.Factory;

public final class LocationChatsJsonMapper_Factory implements Factory<LocationChatsJsonMapper> {
  private static final LocationChatsJsonMapper_Factory INSTANCE =
      new LocationChatsJsonMapper_Factory();

  @Override
  public LocationChatsJsonMapper get() {
    // A new mapper is built on every call.
    return new LocationChatsJsonMapper();
  }

  public static Factory<LocationChatsJsonMapper> create() {
    return INSTANCE;
  }
}
