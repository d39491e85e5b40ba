/*
 * Singleton that builds either kind of info store, handing each the same injected cache and
 * preferences. The cloud store writes into that shared cache and preferences and the disk store
 * reads from them, so both must receive the same instances for stored data to show up later.
 */
package com.dalnoren.data.info_repository.datasource;

import com.dalnoren.data.cache.InfoCache;
import com.dalnoren.data.net.info.InfoRestApi;
import com.dalnoren.data.sharedprefs.ISharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InfoDataStoreFactory {

    private final InfoRestApi mInfoRestApi;
    private final InfoCache infoCache;
    private final ISharedPreferences sharedPreferences;

    @Inject
    public InfoDataStoreFactory(final InfoRestApi infoRestApi, final InfoCache infoCache, final ISharedPreferences sharedPreferences) {
        mInfoRestApi = infoRestApi;
        this.infoCache = infoCache;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * A new store object is made on each call; only the injected dependencies are shared.
     */
    public CloudInfoDataStore createCloudDataStore() {
        return new CloudInfoDataStore(mInfoRestApi, infoCache, sharedPreferences);
    }

    /**
     * The disk store gets no REST client, so it has no way to reach the network.
     */
    public DiskInfoDataStore createDiskDataStore() {
        return new DiskInfoDataStore(infoCache, sharedPreferences);
    }
}
