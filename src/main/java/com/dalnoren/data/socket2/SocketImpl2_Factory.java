/*
 * Dagger factory that builds SocketImpl2 from five providers for its constructor arguments. Each
 * get call asks every provider for a value and constructs a new SocketImpl2 from them.
 */
package com.dalnoren.data.socket2;

import com.dalnoren.data.cache.MessageCache;
import com.dalnoren.data.cache.ThreadCache;
import com.dalnoren.data.entity.event.mapper.EventJsonMapper;
import com.dalnoren.data.entity.message.mapper.MessageEntityJsonMapper;
import com.dalnoren.data.entity.thread.mapper.ThreadsEntityJsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocketImpl2_Factory implements Factory<SocketImpl2> {

    private final Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider;
    private final Provider<ThreadsEntityJsonMapper> threadsEntityJsonMapperProvider;
    private final Provider<EventJsonMapper> eventJsonMapperProvider;
    private final Provider<ThreadCache> threadCacheProvider;
    private final Provider<MessageCache> messageCacheProvider;

    public SocketImpl2_Factory(Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider, Provider<ThreadsEntityJsonMapper> threadsEntityJsonMapperProvider, Provider<EventJsonMapper> eventJsonMapperProvider, Provider<ThreadCache> threadCacheProvider, Provider<MessageCache> messageCacheProvider) {
        // These assert statements run only when assertions are enabled; otherwise a null provider
        // is stored and fails only when get is called.
        assert messageEntityJsonMapperProvider != null;
        this.messageEntityJsonMapperProvider = messageEntityJsonMapperProvider;
        assert threadsEntityJsonMapperProvider != null;
        this.threadsEntityJsonMapperProvider = threadsEntityJsonMapperProvider;
        assert eventJsonMapperProvider != null;
        this.eventJsonMapperProvider = eventJsonMapperProvider;
        assert threadCacheProvider != null;
        this.threadCacheProvider = threadCacheProvider;
        assert messageCacheProvider != null;
        this.messageCacheProvider = messageCacheProvider;
    }

    /**
     * The providers are read in the same order as the constructor's parameters.
     */
    @Override public SocketImpl2 get() {
        return new SocketImpl2(
                messageEntityJsonMapperProvider.get(), threadsEntityJsonMapperProvider.get(), eventJsonMapperProvider.get(), threadCacheProvider.get(), messageCacheProvider.get());
    }

    /**
     * Static entry point that gives the same result as calling the constructor.
     */
    public static Factory<SocketImpl2> create(Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider, Provider<ThreadsEntityJsonMapper> threadsEntityJsonMapperProvider, Provider<EventJsonMapper> eventJsonMapperProvider, Provider<ThreadCache> threadCacheProvider, Provider<MessageCache> messageCacheProvider) {
        return new SocketImpl2_Factory(messageEntityJsonMapperProvider, threadsEntityJsonMapperProvider, eventJsonMapperProvider, threadCacheProvider, messageCacheProvider);
    }

}
