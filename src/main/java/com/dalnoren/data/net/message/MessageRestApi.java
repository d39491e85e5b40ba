/*
 * Declares the message operations used by the data layer: sending, paging and deleting scheduled
 * messages, translating text in two forms, and a connectivity check.
 */
package com.dalnoren.data.net.message;

import com.dalnoren.data.entity.message.MessageEntity;
import com.dalnoren.data.entity.message.MessagesEntity;
import com.dalnoren.domain.entity.TranslatedText;
import com.dalnoren.domain.interactor.DeleteScheduledMessage;
import com.dalnoren.domain.interactor.GetMessageList;
import com.dalnoren.domain.interactor.GetTranslatedText;
import com.dalnoren.domain.interactor.SendMessage;

import io.reactivex.Observable;

/**
 * RestApi for retrieving data from the network.
 */
public interface MessageRestApi {
    Observable<MessageEntity> sendMessage(final SendMessage.Params sendMessageParams);

    Observable<MessagesEntity> getMessages(final GetMessageList.Params getMessagesParams);

    Observable<TranslatedText> getTranslatedText(final GetTranslatedText.Params getTranslatedParams);

    /**
     * Blocking counterpart of the Observable translation; note the argument order is target code,
     * text, source code. MessageRestApiImpl returns null from it on every failure it handles.
     */
    TranslatedText getTranslatedText(String languageCodeTo, final String cachedText, String languageCodeFrom);

    /**
     * The Void type means success is signalled by completion alone, with no item emitted.
     */
    Observable<Void> deleteScheduledMessage(final DeleteScheduledMessage.Params params);

    boolean isThereInternetConnection();
}
