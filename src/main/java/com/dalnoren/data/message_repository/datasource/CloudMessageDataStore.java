/*
 * Network-backed message store that calls MessageRestApi and writes chosen results into
 * MessageCache so the disk store can serve them later. Sent messages, first pages of message lists
 * and translations from the synchronous method are cached. The observable translation request and
 * deletion pass straight through. Its readiness for translation follows the API's connectivity
 * check.
 */
package com.dalnoren.data.message_repository.datasource;

import com.dalnoren.data.cache.MessageCache;
import com.dalnoren.data.cache.ThreadCache;
import com.dalnoren.data.entity.message.MessageEntity;
import com.dalnoren.data.entity.message.MessagesEntity;
import com.dalnoren.data.net.message.MessageRestApi;
import com.dalnoren.domain.entity.TranslatedText;
import com.dalnoren.domain.interactor.DeleteScheduledMessage;
import com.dalnoren.domain.interactor.GetMessageList;
import com.dalnoren.domain.interactor.GetTranslatedText;
import com.dalnoren.domain.interactor.SendMessage;

import io.reactivex.Observable;

/**
 * {@link MessageDataStore} for retrieving message data from the network.
 */
public class CloudMessageDataStore implements MessageDataStore {

    private final MessageRestApi messageRestApi;
    private final MessageCache messageCache;
    private final ThreadCache threadCache;

    /**
     * Construct a {@link MessageDataStore} based on an API.
     *
     * @param messageRestApi The {@link MessageRestApi} implementation to use.
     * @param messageCache   A {@link MessageCache} to cache data retrieved from the API.
     */
    CloudMessageDataStore(MessageRestApi messageRestApi, MessageCache messageCache, ThreadCache threadCache) {
        this.messageRestApi = messageRestApi;
        this.messageCache = messageCache;
        this.threadCache = threadCache;
    }

    @Override
    public Observable<MessageEntity> sendMessage(SendMessage.Params params) {
        // doOnNext runs ahead of the subscriber, so each sent message is in the cache before the
        // caller receives it.
        return this.messageRestApi.sendMessage(params).doOnNext(messageCache::putMessage);
    }

    @Override
    public Observable<MessagesEntity> getMessages(GetMessageList.Params params) {
        return this.messageRestApi.getMessages(params)
                .doOnNext(messagesEntity -> {
                    // Only a response whose pagination reports page 1 is stored, keyed by thread
                    // UUID, matching the repository's cache read for page one only.
                    if (messagesEntity.getMeta().getPagination().getCurrent_page() == 1)
                        messageCache.putMessages(params.getThread().getUuid(), messagesEntity);
                });
    }

    @Override
    public Observable<TranslatedText> getTranslatedText(GetTranslatedText.Params params) {
        return this.messageRestApi.getTranslatedText(params);
    }

    @Override
    public TranslatedText getTranslatedText(String messageUuid, String languageCodeTo, String text, String languageCodeFrom) {
        // Blocking call. Its result is stored under the message UUID and target code, so
        // createTranslatedTextStore picks the disk store for that pair from then on.
        TranslatedText translatedText = this.messageRestApi.getTranslatedText(languageCodeTo, text, languageCodeFrom);
        messageCache.putTranslation(messageUuid, languageCodeTo, translatedText);
        return translatedText;
    }

    @Override
    public Observable<Void> deleteScheduledMessage(DeleteScheduledMessage.Params params) {
        return this.messageRestApi.deleteScheduledMessage(params);
    }

    @Override
    public boolean isPossibleToGet() {
        return this.messageRestApi.isThereInternetConnection();
    }
}
