/*
 * Supplies MessageDataStoreFactory instances to Dagger from three providers kept by the
 * constructor or by create. This class holds no instance of its own, so each get builds a new
 * factory from the providers' current values. Singleton sharing therefore depends on how the
 * surrounding component uses this factory.
 */
package com.dalnoren.data.message_repository.datasource;

import com.dalnoren.data.cache.MessageCache;
import com.dalnoren.data.cache.ThreadCache;
import com.dalnoren.data.net.message.MessageRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public  final class MessageDataStoreFactory_Factory implements Factory<MessageDataStoreFactory> {
  private final Provider<MessageRestApi> messageRestApiProvider;

  private final Provider<MessageCache> messageCacheProvider;

  private final Provider<ThreadCache> threadCacheProvider;

  public MessageDataStoreFactory_Factory(
      Provider<MessageRestApi> messageRestApiProvider,
      Provider<MessageCache> messageCacheProvider,
      Provider<ThreadCache> threadCacheProvider) {
    // These null checks run only when Java assertions are enabled.
    assert messageRestApiProvider != null;
    this.messageRestApiProvider = messageRestApiProvider;
    assert messageCacheProvider != null;
    this.messageCacheProvider = messageCacheProvider;
    assert threadCacheProvider != null;
    this.threadCacheProvider = threadCacheProvider;
  }

  @Override
  public MessageDataStoreFactory get() {
    // The argument order must match the constructor: API, then message cache, then thread cache.
    return new MessageDataStoreFactory(
        messageRestApiProvider.get(), messageCacheProvider.get(), threadCacheProvider.get());
  }

  public static Factory<MessageDataStoreFactory> create(
      Provider<MessageRestApi> messageRestApiProvider,
      Provider<MessageCache> messageCacheProvider,
      Provider<ThreadCache> threadCacheProvider) {
    return new MessageDataStoreFactory_Factory(messageRestApiProvider, messageCacheProvider, threadCacheProvider);
  }
}
