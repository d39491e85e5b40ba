package com.dalnoren.data.emoji_repository.datasource;

import com.dalnoren.data.cache.EmojiCache;
import com.dalnoren.data.net.emoji.EmojiRestApi;

import javax.inject.Inject;

/**
 * Chooses a specific implementation of {@link EmojiDataStore}.
 * <p>
 * {@link EmojiCache} is used for checking whether to load data from cache.
 * <p>
 * {@link EmojiDataStoreFactory#createCloudDataStore()}
 * - used to fetch data from REST API
 * <p>
 * {@link EmojiDataStoreFactory#createCategories()}
 * - uses the disk data store when the categories are cached and not expired, otherwise the cloud data store
 */

public class EmojiDataStoreFactory {
    /**
     * Both stores built here share this one cache instance, so cloud writes are visible to disk
     * reads.
     */
    private final EmojiRestApi emojiRestApi;
    private final EmojiCache emojiCache;

    @Inject
    public EmojiDataStoreFactory(EmojiRestApi emojiRestApi, EmojiCache emojiCache) {
        this.emojiRestApi = emojiRestApi;
        this.emojiCache = emojiCache;
    }

    /**
     * Create {@link EmojiDataStore} from a cloud data source.
     */
    public EmojiDataStore createCloudDataStore() {
        // Returns a new instance on every call, backed by the shared cache and API.
        return new CloudEmojiDataStore(this.emojiCache, this.emojiRestApi);
    }


    public EmojiDataStore createDiskDataStore() {
        return new DiskEmojiDataStore(this.emojiCache);
    }

    public EmojiDataStore createCategories() {
        EmojiDataStore dataStore;
        // An expired cache still holds data but goes to the cloud store, whose doOnNext refreshes
        // the cache.
        if (this.emojiCache.areCategoriesCached() && !this.emojiCache.areCategoriesExpired()) {
            dataStore = this.createDiskDataStore();
        } else {
            dataStore = this.createCloudDataStore();
        }

        return dataStore;
    }


    public EmojiDataStore createEmoji(String uuid) {
        EmojiDataStore dataStore;
        // A single emoji expiry covers both emojis and sets, so one expiry forces both lookups to
        // the cloud.
        if (this.emojiCache.isEmojiCached(uuid) && !this.emojiCache.areEmojisExpired()) {
            dataStore = this.createDiskDataStore();
        } else {
            dataStore = this.createCloudDataStore();
        }

        return dataStore;
    }

    public EmojiDataStore createEmojiSet(String uuid) {
        EmojiDataStore dataStore;
        if (this.emojiCache.isEmojiSetCached(uuid) && !this.emojiCache.areEmojisExpired()) {
            dataStore = this.createDiskDataStore();
        } else {
            dataStore = this.createCloudDataStore();
        }

        return dataStore;
    }

    public EmojiDataStore createMyEmojiSets(boolean fromInternet) {
        EmojiDataStore dataStore;
        // fromInternet true forces the cloud store even when a fresh cache exists.
        if (!fromInternet && this.emojiCache.areMyEmojiSetsCached() && !this.emojiCache.areMyEmojiSetsExpired()) {
            dataStore = this.createDiskDataStore();
        } else {
            dataStore = this.createCloudDataStore();
        }

        return dataStore;
    }

    public boolean areEmojisCached() {
        // Same test as createMyEmojiSets with fromInternet false: the my-sets cache is present and
        // not expired.
        return this.emojiCache.areMyEmojiSetsCached() && !this.emojiCache.areMyEmojiSetsExpired();
    }
}
