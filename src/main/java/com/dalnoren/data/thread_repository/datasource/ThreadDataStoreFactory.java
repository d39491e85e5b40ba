/*
 * Decides per request whether thread data comes from the local ThreadCache or from the REST API,
 * and builds a fresh store object for each decision. Both store kinds receive the single
 * ThreadCache held here, so what a cloud store writes is what a later disk store reads.
 * createThread picks between the two, while createDiskDataStore and createCloudDataStore force one
 * side.
 */
package com.dalnoren.data.thread_repository.datasource;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalnoren.data.cache.ThreadCache;
import com.dalnoren.data.net.thread.ThreadRestApi;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.shared.Authenticated;

import javax.inject.Inject;

/**
 * Factory that creates different implementations of {@link ThreadDataStore}.
 */
@Authenticated
public class ThreadDataStoreFactory {

    private final Context context;
    private final ThreadCache threadCache;
    private final ISharedPreferences sharedPreferences;
    private final ThreadRestApi threadRestApi;
    private final AuthenticatedUserProvider userProvider;

    @Inject
    ThreadDataStoreFactory(@NonNull Context context, @NonNull ThreadCache threadCache, @NonNull ISharedPreferences sharedPreferences, ThreadRestApi threadRestApi, AuthenticatedUserProvider userProvider) {
        this.context = context.getApplicationContext();
        this.threadCache = threadCache;
        this.sharedPreferences = sharedPreferences;
        this.threadRestApi = threadRestApi;
        this.userProvider = userProvider;
    }


    /**
     * Create {@link ThreadDataStore} from a thread uuid.
     */
    public ThreadDataStore createThread(String threadUuid) {
        ThreadDataStore threadDataStore;

        // Both conditions must hold. An unexpired cache without this uuid goes to the cloud store,
        // and so does an expired cache that still holds it. Because && short-circuits,
        // isThreadCached is not consulted once the cache is expired.
        if (!this.threadCache.isExpired() && this.threadCache.isThreadCached(threadUuid)) {
            threadDataStore = this.createDiskDataStore();
        } else {
            threadDataStore = createCloudDataStore();
        }

        return threadDataStore;
    }

    /**
     * Create {@link ThreadDataStore} to retrieve data from the Disk.
     */
    public ThreadDataStore createDiskDataStore() {
        return new DiskThreadDataStore(this.threadCache, sharedPreferences);
    }

    /**
     * Create {@link ThreadDataStore} to retrieve data from the Cloud.
     */
    public ThreadDataStore createCloudDataStore() {
        // Each call builds a new cloud store, which reads the authenticated user from userProvider
        // in its constructor, so it sees the user current at this moment.
        return new CloudThreadDataStore(this.threadRestApi, this.threadCache, sharedPreferences, userProvider);
    }
}
