/*
 * Singleton source of message stores that all share one MessageRestApi, MessageCache and
 * ThreadCache. Every create call returns a new cloud or disk store around these same instances.
 * Because they share one cache, what a cloud store writes a disk store can later read.
 */
package com.dalnoren.data.message_repository.datasource;

import com.dalnoren.data.cache.MessageCache;
import com.dalnoren.data.cache.ThreadCache;
import com.dalnoren.data.net.message.MessageRestApi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Factory that creates different implementations of MessageDataStore.
 */
@Singleton
public class MessageDataStoreFactory {
    private final MessageRestApi messageRestApi;
    private final MessageCache messageCache;
    private final ThreadCache threadCache;

    @Inject
    public MessageDataStoreFactory(MessageRestApi messageRestApi, MessageCache messageCache, ThreadCache threadCache) {
        this.messageRestApi = messageRestApi;
        this.messageCache = messageCache;
        this.threadCache = threadCache;
    }

    public MessageDataStore createCloudDataStore() {
        return new CloudMessageDataStore(this.messageRestApi, this.messageCache, this.threadCache);
    }

    public MessageDataStore createDiskDataStore() {
        return new DiskMessageDataStore(this.messageCache);
    }

    public MessageDataStore createTranslatedTextStore(String messageUuid, String languageCodeTo) {
        // The choice is made per message and target code: a cached pair gives the disk store, and
        // any other pair gives the cloud store, which fetches the translation and caches it.
        return messageCache.isTranslationCached(messageUuid, languageCodeTo)
                ? createDiskDataStore()
                : createCloudDataStore();
    }
}
