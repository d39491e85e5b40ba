/*
 * Cache-backed message store that serves message lists by thread UUID and stored translations by
 * message UUID and target code from MessageCache. Sending, the observable translation request and
 * deletion throw UnsupportedOperationException, so callers must use the cloud store for them. It
 * always reports itself ready, and for translations the factory returns it only when the cache
 * already holds the requested pair.
 */
package com.dalnoren.data.message_repository.datasource;

import com.dalnoren.data.cache.MessageCache;
import com.dalnoren.data.entity.message.MessageEntity;
import com.dalnoren.data.entity.message.MessagesEntity;
import com.dalnoren.domain.entity.TranslatedText;
import com.dalnoren.domain.interactor.DeleteScheduledMessage;
import com.dalnoren.domain.interactor.GetMessageList;
import com.dalnoren.domain.interactor.GetTranslatedText;
import com.dalnoren.domain.interactor.SendMessage;

import io.reactivex.Observable;

/**
 * {@link MessageDataStore} for retrieving message data from the cache.
 */
public class DiskMessageDataStore implements MessageDataStore {

    private final MessageCache messageCache;

    /**
     * Construct a {@link MessageDataStore} based on a {@link MessageCache}.
     *
     * @param messageCache The {@link MessageCache} implementation to use.
     */
    public DiskMessageDataStore(MessageCache messageCache) {
        this.messageCache = messageCache;
    }

    @Override
    public Observable<MessageEntity> sendMessage(SendMessage.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE!!");
    }

    @Override
    public Observable<MessagesEntity> getMessages(GetMessageList.Params params) {
        // Only the thread UUID is used, so the page number in params has no effect on the result.
        return messageCache.getMessages(params.getThread().getUuid());
    }

    @Override
    public Observable<TranslatedText> getTranslatedText(GetTranslatedText.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE!!");
    }

    @Override
    public TranslatedText getTranslatedText(String messageUuid, String languageCodeTo, String text, String languageCodeFrom) {
        // The text and source language are ignored; the lookup uses only the message UUID and
        // target code.
        return messageCache.getTranslation(messageUuid, languageCodeTo);
    }

    @Override
    public Observable<Void> deleteScheduledMessage(DeleteScheduledMessage.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE!!");
    }

    @Override
    public boolean isPossibleToGet() {
        return true;
    }
}
