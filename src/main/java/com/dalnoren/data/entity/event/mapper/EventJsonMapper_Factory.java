/*
 * Supplies EventJsonMapper to Dagger: create returns one shared factory, and each get call builds
 * a new mapper with its own Gson.
 */
package com.dalnoren.data.entity.event.mapper;

import dagger.internal.Factory;

public final class EventJsonMapper_Factory implements Factory<EventJsonMapper> {
  private static final EventJsonMapper_Factory INSTANCE = new EventJsonMapper_Factory();

  @Override
  public EventJsonMapper get() {
    return new EventJsonMapper();
  }

  public static Factory<EventJsonMapper> create() {
    return INSTANCE;
  }
}
