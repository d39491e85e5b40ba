/*
 * Supplies ThreadDataRepository instances to Dagger by holding one Provider for each constructor
 * dependency and building a new repository from fresh provider values whenever get() is called.
 * The static create builds such a factory, and newThreadDataRepository builds a repository
 * directly from instances already resolved.
 */
package com.dalnoren.data.thread_repository;

import com.dalnoren.data.entity.locationchats.mapper.LocationChatsEntityDataMapper;
import com.dalnoren.data.entity.thread.mapper.ThreadsEntityDataMapper;
import com.dalnoren.data.thread_repository.datasource.ThreadDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreadDataRepository_Factory implements Factory<ThreadDataRepository> {
  private final Provider<ThreadDataStoreFactory> dataStoreFactoryProvider;

  private final Provider<ThreadsEntityDataMapper> threadsEntityDataMapperProvider;

  private final Provider<LocationChatsEntityDataMapper> locationChatsEntityDataMapperProvider;

  public ThreadDataRepository_Factory(
      Provider<ThreadDataStoreFactory> dataStoreFactoryProvider,
      Provider<ThreadsEntityDataMapper> threadsEntityDataMapperProvider,
      Provider<LocationChatsEntityDataMapper> locationChatsEntityDataMapperProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // surfaces as a NullPointerException on the first get().
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    assert threadsEntityDataMapperProvider != null;
    this.threadsEntityDataMapperProvider = threadsEntityDataMapperProvider;
    assert locationChatsEntityDataMapperProvider != null;
    this.locationChatsEntityDataMapperProvider = locationChatsEntityDataMapperProvider;
  }

  @Override
  public ThreadDataRepository get() {
    // Each call builds a new repository and asks every provider again, so any sharing of instances
    // depends on how the providers and the binding are scoped.
    return new ThreadDataRepository(
        dataStoreFactoryProvider.get(),
        threadsEntityDataMapperProvider.get(),
        locationChatsEntityDataMapperProvider.get());
  }

  /**
   * Wraps the three providers in a new factory without resolving any of them yet.
   */
  public static Factory<ThreadDataRepository> create(
      Provider<ThreadDataStoreFactory> dataStoreFactoryProvider,
      Provider<ThreadsEntityDataMapper> threadsEntityDataMapperProvider,
      Provider<LocationChatsEntityDataMapper> locationChatsEntityDataMapperProvider) {
    return new ThreadDataRepository_Factory(
        dataStoreFactoryProvider, threadsEntityDataMapperProvider, locationChatsEntityDataMapperProvider);
  }

  /**
   * Skips providers entirely and passes the given dependencies straight to the package-private
   * constructor.
   */
  public static ThreadDataRepository newThreadDataRepository(
      ThreadDataStoreFactory dataStoreFactory,
      ThreadsEntityDataMapper threadsEntityDataMapper,
      LocationChatsEntityDataMapper locationChatsEntityDataMapper) {
    return new ThreadDataRepository(
        dataStoreFactory, threadsEntityDataMapper, locationChatsEntityDataMapper);
  }
}
