/*
 * Supplies ThreadDataStoreFactory instances through the Factory interface. It holds one
 * javax.inject.Provider per constructor argument and resolves all five of them on each get() call.
 * Because get() invokes the constructor every time, each call yields a new ThreadDataStoreFactory.
 * create() wraps the providers in a new instance of this class, while newThreadDataStoreFactory
 * builds from plain values with no providers.
 */
package com.dalnoren.data.thread_repository.datasource;

import android.content.Context;

import com.dalnoren.data.cache.ThreadCache;
import com.dalnoren.data.net.thread.ThreadRestApi;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.sharedprefs.ISharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreadDataStoreFactory_Factory implements Factory<ThreadDataStoreFactory> {
  private final Provider<Context> contextProvider;
  private final Provider<ThreadCache> threadCacheProvider;
  private final Provider<ISharedPreferences> sharedPreferencesProvider;
  private final Provider<ThreadRestApi> threadRestApiProvider;
  private final Provider<AuthenticatedUserProvider> userProvider;

  public ThreadDataStoreFactory_Factory(
          javax.inject.Provider<Context> contextProvider,
          javax.inject.Provider<ThreadCache> threadCacheProvider,
          javax.inject.Provider<ISharedPreferences> sharedPreferencesProvider,
          javax.inject.Provider<ThreadRestApi> threadRestApiProvider,
          javax.inject.Provider<AuthenticatedUserProvider> userProvider) {
    // These assert statements only run when JVM assertions are enabled. Without them a null
    // provider is stored, and the first get() fails with a NullPointerException.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert threadCacheProvider != null;
    this.threadCacheProvider = threadCacheProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert threadRestApiProvider != null;
    this.threadRestApiProvider = threadRestApiProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public ThreadDataStoreFactory get() {
    // Provider values must be passed in the constructor's parameter order: context, cache,
    // preferences, API, then user provider. The @NonNull marks on the first three are annotations
    // only, and nothing here checks the values they return.
    return new ThreadDataStoreFactory(
            contextProvider.get(), threadCacheProvider.get(), sharedPreferencesProvider.get(), threadRestApiProvider.get(), userProvider.get());
  }

  public static Factory<ThreadDataStoreFactory> create(
          javax.inject.Provider<Context> contextProvider,
          javax.inject.Provider<ThreadCache> threadCacheProvider,
          javax.inject.Provider<ISharedPreferences> sharedPreferencesProvider,
          javax.inject.Provider<ThreadRestApi> threadRestApiProvider,
          javax.inject.Provider<AuthenticatedUserProvider> userProvider) {
    return new ThreadDataStoreFactory_Factory(contextProvider, threadCacheProvider, sharedPreferencesProvider, threadRestApiProvider, userProvider);
  }

  /**
   * Proxies {@link ThreadDataStoreFactory#ThreadDataStoreFactory} constructor.
   */
  public static ThreadDataStoreFactory newThreadDataStoreFactory(Context context, ThreadCache threadCache, ISharedPreferences sharedPreferences, ThreadRestApi threadRestApi, AuthenticatedUserProvider userProvider) {
    // Builds the factory directly from the given values, with no provider lookup and no null
    // assertions.
    return new ThreadDataStoreFactory(context, threadCache, sharedPreferences, threadRestApi, userProvider);
  }
}
