/*
 * Supplies LocationChatsEntityDataMapper to Dagger, drawing its ThreadsEntityDataMapper from an
 * injected provider on every request.
 */
package com.dalnoren.data.entity.locationchats.mapper;

import com.dalnoren.data.entity.thread.mapper.ThreadsEntityDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationChatsEntityDataMapper_Factory
    implements Factory<LocationChatsEntityDataMapper> {
  private final Provider<ThreadsEntityDataMapper> threadsEntityDataMapperProvider;

  public LocationChatsEntityDataMapper_Factory(
      Provider<ThreadsEntityDataMapper> threadsEntityDataMapperProvider) {
    // This null check runs only when Java assertions are enabled.
    assert threadsEntityDataMapperProvider != null;
    this.threadsEntityDataMapperProvider = threadsEntityDataMapperProvider;
  }

  @Override
  public LocationChatsEntityDataMapper get() {
    // The provider is asked each time, so each new mapper gets whatever thread mapper the provider
    // yields at that moment.
    return new LocationChatsEntityDataMapper(threadsEntityDataMapperProvider.get());
  }

  public static Factory<LocationChatsEntityDataMapper> create(
      Provider<ThreadsEntityDataMapper> threadsEntityDataMapperProvider) {
    return new LocationChatsEntityDataMapper_Factory(threadsEntityDataMapperProvider);
  }
}
