/*
 * Fetches, sends and translates chat messages by choosing between a network store and a cache
 * store from MessageDataStoreFactory and mapping their entities to domain objects with
 * MessageEntityDataMapper. Sending, the observable translation request and deletion always use the
 * cloud store. Message lists merge a cached first page with the network result. Each resulting
 * text message is then translated per message, from the cache when the pair is cached or else from
 * the network. The authenticated user and the optional thread, both fixed at construction, decide
 * the target and source languages.
 */
package com.dalnoren.data.message_repository;

import com.dalnoren.data.entity.message.MessagesEntity;
import com.dalnoren.data.entity.message.mapper.MessageEntityDataMapper;
import com.dalnoren.data.message_repository.datasource.MessageDataStore;
import com.dalnoren.data.message_repository.datasource.MessageDataStoreFactory;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.shared.components.EmojiUtils;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.entity.MessageList;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.TranslatedText;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.entity.messages.Message;
import com.dalnoren.domain.entity.messages.TextMessage;
import com.dalnoren.domain.interactor.DeleteScheduledMessage;
import com.dalnoren.domain.interactor.GetMessageList;
import com.dalnoren.domain.interactor.GetTranslatedText;
import com.dalnoren.domain.interactor.SendMessage;
import com.dalnoren.domain.repository.MessageRepository;
import com.dalnoren.domain.shared.InThread;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * Implementation of the message repository interface associated with the message entity.
 */

@InThread
public class MessageDataRepository implements MessageRepository {

    private final MessageDataStoreFactory messageDataStoreFactory;
    private final MessageEntityDataMapper messageEntityDataMapper;
    private final ISharedPreferences preferences;
    /**
     * Thread whose members give each author's native language as the translation source; it may be
     * null, and then no source language is passed.
     */
    private final Thread thread;
    /**
     * Signed-in user, read once in the constructor; its UUID decides whether a message counts as
     * outgoing or incoming.
     */
    private User authenticated;

    @Inject
    public MessageDataRepository(MessageDataStoreFactory messageDataStoreFactory,
                                 MessageEntityDataMapper messageEntityDataMapper,
                                 AuthenticatedUserProvider userProvider,
                                 ISharedPreferences preferences, @Nullable Thread thread) {
        this.messageDataStoreFactory = messageDataStoreFactory;
        this.messageEntityDataMapper = messageEntityDataMapper;
        authenticated = userProvider.getAuthenticatedUser();
        this.preferences = preferences;
        this.thread = thread;
    }

    @Override
    public Observable<Message> sendMessage(SendMessage.Params params) {
        final MessageDataStore messageDataStore
                = messageDataStoreFactory.createCloudDataStore();
        // The cloud store caches the returned entity before it is mapped here to a domain message.
        return messageDataStore.sendMessage(params).map(this.messageEntityDataMapper::transform);
    }

    @Override
    public Observable<MessageList> getMessages(GetMessageList.Params params) {
        final MessageDataStore messageDataDiskStore
                = messageDataStoreFactory.createDiskDataStore();
        Observable<MessagesEntity> cacheObservable = Observable.empty();
        // Only page numbers of 1 or below also read the disk cache, so page one may emit twice,
        // first the cached list and then the network list; later pages come from the network
        // alone.
        if (params.getPage() <= 1) cacheObservable = messageDataDiskStore.getMessages(params);
        final MessageDataStore messageDataStore
                = messageDataStoreFactory.createCloudDataStore();
        Observable<MessagesEntity> netObservable = messageDataStore.getMessages(params);
        // mergeDelayError holds an error from either source until both finish, so a cached page
        // still arrives when the network fails. Translation may make a blocking network call per
        // message, so it runs on a new thread, and the true flag keeps an error behind the items
        // already received.
        return Observable.mergeDelayError(cacheObservable, netObservable)
                .map(this.messageEntityDataMapper::transform)
                .observeOn(Schedulers.newThread(), true)
                .map(messages -> translateMessages(messages, params));
    }

    @Override
    public Observable<TranslatedText> getTranslatedText(GetTranslatedText.Params params) {
        final MessageDataStore messageDataStore
                = messageDataStoreFactory.createCloudDataStore();
        return messageDataStore.getTranslatedText(params);
    }

    @Override
    public Observable<Void> deleteScheduledMessage(DeleteScheduledMessage.Params params) {
        final MessageDataStore messageDataStore
                = messageDataStoreFactory.createCloudDataStore();
        return messageDataStore.deleteScheduledMessage(params);
    }

    private MessageList translateMessages(MessageList messages, GetMessageList.Params params) {
        // Nothing is translated when both codes are null. Messages are replaced inside the list
        // the mapper produced, so that list must support set.
        if (params.getIncomingLanguageCode() != null
                || params.getOutgoingLanguageCode() != null) {
            List<Message> messageList = messages.getMessages();
            Message message;
            for (int i = 0; i < messageList.size(); i++) {
                message = messageList.get(i);
                try {
                    // If this throws, the assignment never happens and the original message is
                    // written back at index i.
                    message = translateMessage(message,
                            params.getOutgoingLanguageCode(),
                            params.getIncomingLanguageCode());
                } catch (RuntimeException e) {
                    // A failed translation leaves the message untranslated.
                }
                messageList.set(i, message);
            }
        }
        return messages;
    }

    private Message translateMessage(Message message, String outgoingLanguageCode, String incomingLanguageCode) {
        if (message instanceof TextMessage) {
            // Texts made only of emoji are returned untouched.
            if (!EmojiUtils.isOnlyEmoji(((TextMessage) message).getMessageText())) {
                // With user UUID "u1", outgoing "en" and incoming "fr", a message by "u1" is
                // translated to "en" and one by anyone else to "fr"; a null chosen code skips
                // translation.
                String toTranslate = authenticated.getUuid().equals(message.getAuthorUuid())
                        ? outgoingLanguageCode
                        : incomingLanguageCode;
                if (toTranslate != null) {
                    String languageCodeFrom = null;
                    // The source language is null when there is no thread or the author is not
                    // found in it.
                    if (thread != null) {
                        User author = thread.findUserByUuid(message.getAuthorUuid());
                        if (author != null)
                            languageCodeFrom = author.getNativeLang();
                    }
                    // The disk store is returned when this message and target code are cached,
                    // otherwise the cloud store. The cloud store is used only when it reports a
                    // connection; without one the message stays untranslated.
                    MessageDataStore messageDataStore =
                            messageDataStoreFactory.createTranslatedTextStore(message.getUuid(), toTranslate);
                    if (messageDataStore.isPossibleToGet()) {
                        // Emoji are stripped from the text before translation, while the check
                        // above used the unfiltered text.
                        String text = EmojiUtils.filterEmojis(((TextMessage) message).getMessageText());
                        TranslatedText translatedText = getTranslatedText(messageDataStore, message.getUuid(),
                                toTranslate, text, languageCodeFrom);
                        // The mapper builds the returned message from the original, the translated
                        // text and the target code.
                        message = this.messageEntityDataMapper.transform(message, translatedText, toTranslate);
                    }
                }
            }
        }
        return message;
    }

    private TranslatedText getTranslatedText(MessageDataStore messageDataStore, String messageUuid, String languageTo, String text, String languageCodeFrom) {
        return messageDataStore.getTranslatedText(messageUuid, languageTo, text, languageCodeFrom);
    }
}
