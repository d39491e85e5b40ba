package com.dalnoren.data.message_repository.datasource;

import com.dalnoren.data.entity.message.MessageEntity;
import com.dalnoren.data.entity.message.MessagesEntity;
import com.dalnoren.domain.entity.TranslatedText;
import com.dalnoren.domain.interactor.DeleteScheduledMessage;
import com.dalnoren.domain.interactor.GetMessageList;
import com.dalnoren.domain.interactor.GetTranslatedText;
import com.dalnoren.domain.interactor.SendMessage;

import io.reactivex.Observable;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface MessageDataStore {
    /**
     * Published an event with the message data.
     */
    Observable<MessageEntity> sendMessage(SendMessage.Params params);

    /**
     * Publishes a event with a collection of message data.
     */
    Observable<MessagesEntity> getMessages(GetMessageList.Params params);

    /**
     * Publishes a event with a translated message.
     */
    Observable<TranslatedText> getTranslatedText(GetTranslatedText.Params params);

    /**
     * Returns a translated message.
     */
    TranslatedText getTranslatedText(String messageUuid, String languageCodeTo, String text, String languageCodeFrom);

    /**
     * Delete scheduled message.
     */
    Observable<Void> deleteScheduledMessage(DeleteScheduledMessage.Params params);

    /**
     * Whether this store can serve a request right now. The repository skips translation when this
     * returns false. The cloud store checks connectivity, and the disk store always returns true.
     */
    boolean isPossibleToGet();
}
