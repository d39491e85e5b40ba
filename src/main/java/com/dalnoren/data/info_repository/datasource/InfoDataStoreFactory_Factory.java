/*
 * Dagger provider for InfoDataStoreFactory that keeps providers for the REST client, cache and
 * preferences, and asks each of them again on every get().
 */
package com.dalnoren.data.info_repository.datasource;

import com.dalnoren.data.cache.InfoCache;
import com.dalnoren.data.net.info.InfoRestApi;
import com.dalnoren.data.sharedprefs.ISharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoDataStoreFactory_Factory implements Factory<InfoDataStoreFactory> {
    private final Provider<InfoRestApi> infoRestApiProvider;
    private final Provider<InfoCache> infoCacheProvider;
    private final Provider<ISharedPreferences> sharedPreferencesProvider;

    public InfoDataStoreFactory_Factory(
            Provider<InfoRestApi> infoRestApiProvider,
            Provider<InfoCache> infoCacheProvider,
            Provider<ISharedPreferences> sharedPreferencesProvider) {
        // Each check runs only when JVM assertions are enabled, rejecting a null provider before
        // it is stored.
        assert infoRestApiProvider != null;
        this.infoRestApiProvider = infoRestApiProvider;
        assert infoCacheProvider != null;
        this.infoCacheProvider = infoCacheProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public InfoDataStoreFactory get() {
        // Arguments go in the constructor's order: REST client, cache, then preferences. A new
        // factory is built on every call, and nothing is cached here.
        return new InfoDataStoreFactory(
                infoRestApiProvider.get(), infoCacheProvider.get(), sharedPreferencesProvider.get());
    }

    /**
     * Static entry point that takes the same three providers in the same order as the constructor.
     */
    public static Factory<InfoDataStoreFactory> create(
            Provider<InfoRestApi> infoRestApiProvider,
            Provider<InfoCache> infoCacheProvider,
            Provider<ISharedPreferences> sharedPreferencesProvider) {
        return new InfoDataStoreFactory_Factory(infoRestApiProvider, infoCacheProvider, sharedPreferencesProvider);
    }
}
