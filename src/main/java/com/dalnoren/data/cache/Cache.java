package com.dalnoren.data.cache;

import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.executor.ThreadExecutor;

/**
 * Base of the caches: background work on the {@link ThreadExecutor} and per-key update times kept
 * in the shared preferences, from which each cache decides its own expiry.
 */
public abstract class Cache {

    private final ISharedPreferences sharedPreferences;
    private final ThreadExecutor threadExecutor;

    protected Cache(ISharedPreferences sharedPreferences, ThreadExecutor threadExecutor) {
        this.sharedPreferences = sharedPreferences;
        this.threadExecutor = threadExecutor;
    }

    /**
     * Runs the task on the background executor.
     */
    protected void executeAsynchronously(Runnable runnable) {
        this.threadExecutor.execute(runnable);
    }

    /**
     * Stores the current time as the last update of the given key.
     */
    protected void setLastCacheUpdateTimeMillis(String key) {
        this.sharedPreferences.putLastCacheUpdate(key, System.currentTimeMillis());
    }

    /**
     * @return the last update time of the given key, 0 when it was never set.
     */
    protected long getLastCacheUpdateTimeMillis(String key) {
        return this.sharedPreferences.getLastCacheUpdate(key);
    }
}
