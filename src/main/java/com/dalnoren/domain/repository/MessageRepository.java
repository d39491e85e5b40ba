/*
 * Defines message listing, sending, deletion of scheduled messages and text translation, each
 * taking its interactor's Params.
 */
package com.dalnoren.domain.repository;

import com.dalnoren.domain.entity.MessageList;
import com.dalnoren.domain.entity.TranslatedText;
import com.dalnoren.domain.entity.messages.Message;
import com.dalnoren.domain.interactor.DeleteScheduledMessage;
import com.dalnoren.domain.interactor.GetMessageList;
import com.dalnoren.domain.interactor.GetTranslatedText;
import com.dalnoren.domain.interactor.SendMessage;

import io.reactivex.Observable;

public interface MessageRepository {

    Observable<MessageList> getMessages(GetMessageList.Params params);
    /**
     * Typed as Observable<Void>; RxJava 2 rejects null items, so callers only see completion or an
     * error.
     */
    Observable<Void> deleteScheduledMessage(DeleteScheduledMessage.Params params);
    Observable<Message> sendMessage(SendMessage.Params params);
    Observable<TranslatedText> getTranslatedText(GetTranslatedText.Params params);
}
