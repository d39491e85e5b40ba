/*
 * Dagger provider for InfoDataRepository that builds a new repository from the provided
 * InfoDataStoreFactory on every get() call.
 */
package com.dalnoren.data.info_repository;

import com.dalnoren.data.info_repository.datasource.InfoDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoDataRepository_Factory implements Factory<InfoDataRepository> {
    private final Provider<InfoDataStoreFactory> infoDataStoreFactoryProvider;

    public InfoDataRepository_Factory(Provider<InfoDataStoreFactory> infoDataStoreFactoryProvider) {
        // When JVM assertions are enabled, a null provider is rejected at construction rather than
        // at first use.
        assert infoDataStoreFactoryProvider != null;
        this.infoDataStoreFactoryProvider = infoDataStoreFactoryProvider;
    }

    @Override
    public InfoDataRepository get() {
        // The provider is asked again on every call; whether the same factory comes back depends
        // on that provider.
        return new InfoDataRepository(infoDataStoreFactoryProvider.get());
    }

    /**
     * Static entry point, equivalent to calling the constructor with the same provider.
     */
    public static Factory<InfoDataRepository> create(
            Provider<InfoDataStoreFactory> infoDataStoreFactoryProvider) {
        return new InfoDataRepository_Factory(infoDataStoreFactoryProvider);
    }
}
