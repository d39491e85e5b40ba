/*
 * Adapts the raw socket to the domain SocketRepository: calls pass straight through to ISocket2,
 * while every domain listener is wrapped in an adapter that converts socket entities into domain
 * objects before handing them on. Incoming thread messages also go through translation, which
 * combines per-thread language codes from preferences, the authenticated user, the author's native
 * language from the stored thread and a translated-text store from the factory. The thread given
 * to the latest addThreadListener call is kept in a field that translation later reads. Adapters
 * compare equal when they wrap the same delegate, so the new adapter built by a remove call equals
 * the one built when that delegate was added.
 */
package com.dalnoren.data.socket_repository;

import com.dalnoren.data.entity.event.XpAddedEntity;
import com.dalnoren.data.entity.event.mapper.EventDataMapper;
import com.dalnoren.data.entity.message.MessageEntity;
import com.dalnoren.data.entity.message.mapper.MessageEntityDataMapper;
import com.dalnoren.data.entity.thread.ThreadEntity;
import com.dalnoren.data.entity.thread.mapper.ThreadsEntityDataMapper;
import com.dalnoren.data.message_repository.datasource.MessageDataStore;
import com.dalnoren.data.message_repository.datasource.MessageDataStoreFactory;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.shared.components.EmojiUtils;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.data.socket2.ISocket2;
import com.dalnoren.domain.entity.ReadStatus;
import com.dalnoren.domain.entity.Token;
import com.dalnoren.domain.entity.TranslatedText;
import com.dalnoren.domain.entity.Typing;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.entity.messages.Message;
import com.dalnoren.domain.entity.messages.TextMessage;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.interactor.SocketInteractor;
import com.dalnoren.domain.repository.SocketRepository;
import com.dalnoren.domain.shared.Authenticated;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

@Authenticated
public class SocketRepositoryImpl implements SocketRepository {
    private final ISocket2 mSocket;
    private final MessageEntityDataMapper mMessageEntityDataMapper;
    private final ThreadsEntityDataMapper mThreadsEntityDataMapper;
    private final ISharedPreferences preferences;
    private final AuthenticatedUserProvider userProvider;
    private final MessageDataStoreFactory messageDataStoreFactory;
    private final PostExecutionThread uiThread;
    /**
     * Written by addThreadListener and never cleared, even by removeThreadListener;
     * translateMessage reads it on a worker thread, so with several thread listeners only the most
     * recently added thread is searched for message authors.
     */
    private com.dalnoren.domain.entity.Thread thread;

    @Inject
    public SocketRepositoryImpl(final ISocket2 socket,
                                final PostExecutionThread postExecutionThread,
                                final MessageDataStoreFactory factory,
                                final MessageEntityDataMapper messageEntityDataMapper,
                                final ThreadsEntityDataMapper threadsEntityDataMapper,
                                final ISharedPreferences prefs,
                                final AuthenticatedUserProvider authenticatedUserProvider) {
        mSocket = socket;
        preferences = prefs;
        userProvider = authenticatedUserProvider;
        messageDataStoreFactory = factory;
        uiThread = postExecutionThread;
        mMessageEntityDataMapper = messageEntityDataMapper;
        mThreadsEntityDataMapper = threadsEntityDataMapper;
    }

    @Override
    public void notifyTyping(String token, String authorUuid, String threadUuid, boolean isTyping) {
        mSocket.notifyTyping(token, authorUuid, threadUuid, isTyping);
    }

    @Override
    public void addThreadListener(SocketInteractor.ThreadEventListener delegate,
                                  com.dalnoren.domain.entity.Thread thread, String token) {
        // Stored before registering so that a message arriving right after registration already
        // sees this thread when its author's language is looked up.
        this.thread = thread;
        mSocket.addThreadListener(new MappingThreadListener(delegate), thread.getUuid(), token);
    }

    @Override
    public void addUserListener(SocketInteractor.UserEventListener delegate, String userId, String token) {
        mSocket.addUserListener(new MappingUserListener(delegate), userId, token);
    }

    @Override
    public void setTokenExpiredListener(SocketInteractor.OnTokenExpiredListener listener) {
        mSocket.setTokenExpiredListener(new MappingTokenExpiredListener(listener));
    }

    @Override
    public void setToken(String token) {
        mSocket.setToken(token);
    }

    @Override
    public void removeThreadListener(SocketInteractor.ThreadEventListener threadEventListener, String threadUuid,
                                     String token) {
        // A fresh adapter is passed in; it can only match the registered one through
        // MappingThreadListener.equals, which compares the wrapped delegates.
        mSocket.removeThreadListener(new MappingThreadListener(threadEventListener), threadUuid, token);
    }

    @Override
    public void removeUserListener(SocketInteractor.UserEventListener userEventListener, String userUuid,
                                   String authToken) {

        // Same equality-based matching as removeThreadListener, through
        // MappingUserListener.equals.
        mSocket.removeUserListener(new MappingUserListener(userEventListener), userUuid, authToken);
    }

    @Override
    public void disconnect() {
        mSocket.disconnect();
    }


    /**
     * Read and typing events pass through unchanged; only added messages are mapped and translated
     * before reaching the delegate.
     */
    private class MappingThreadListener implements ISocket2.ThreadEventListener {
        private final SocketInteractor.ThreadEventListener mListener;

        @Override
        public String toString() {
            return mListener.toString();
        }

        private MappingThreadListener(SocketInteractor.ThreadEventListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onMessageRead(ReadStatus readStatus) {
            mListener.onMessageRead(readStatus);
        }

        @Override
        public void onMessageAdded(MessageEntity messageEntity) {
            // The entity is mapped on the calling thread, so a mapper exception is thrown to the
            // socket caller. Translation runs on a new thread, and the result is delivered on the
            // UI scheduler. If translation fails, the delegate receives the untranslated
            // message.
            Single.just(mMessageEntityDataMapper.transform(messageEntity))
                    .map(message -> {
                        // Both codes are looked up by the message's thread uuid, and either may be
                        // null. These lookups sit outside the try below, so an exception from them
                        // reaches the empty onError and the delegate never receives the message.
                        String outgoingLanguageCode = preferences.getOutgoingLanguageCode(message.getThreadUuid());
                        String incomingLanguageCode = preferences.getIncomingLanguageCode(message.getThreadUuid());
                        try {
                            return translateMessage(message, outgoingLanguageCode, incomingLanguageCode);
                        } catch (RuntimeException e) {
                            return message;
                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(uiThread.getScheduler())
                    .subscribeWith(new SingleObserver<Message>() {
                        // The Disposable is not kept, so a pending translation cannot be cancelled
                        // and still reaches the delegate even after the listener has been removed.
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(Message message) {
                            mListener.onMessageAdded(message);
                        }

                        // Errors end the chain silently: the delegate is not told, and the message
                        // is lost.
                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }

        @Override
        public void onUserTyping(Typing typing) {
            mListener.onUserTyping(typing);
        }

        /**
         * Matching by delegate lets a newly built adapter stand in for the registered one during
         * removal; for any other object type super.equals is Object identity, which is false here.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof MappingThreadListener) {
                return mListener.equals(((MappingThreadListener) obj).mListener);
            }
            return super.equals(obj);
        }

        /**
         * Agrees with equals, so hashed collections keyed on adapters treat two adapters for the
         * same delegate as one entry.
         */
        @Override
        public int hashCode() {
            return mListener.hashCode();
        }
    }

    // Text messages that are not emoji-only get translated into the language set for their direction
    // (outgoing for own messages, incoming for others).
    private Message translateMessage(Message message, String outgoingLanguageCode, String incomingLanguageCode) {
        if (message instanceof TextMessage && !EmojiUtils.isOnlyEmoji(((TextMessage) message).getMessageText())) {
            TextMessage textMessage = (TextMessage) message;
            // The authenticated user is dereferenced without a check. Comparing its uuid with the
            // author uuid picks the direction: if the author uuid equals the user's own uuid,
            // outgoingLanguageCode is the target, otherwise incomingLanguageCode.
            final User authenticatedUser = userProvider.getAuthenticatedUser();

            String messageToLang = authenticatedUser.getUuid().equals(
                    message.getAuthorUuid()) ? outgoingLanguageCode : incomingLanguageCode;

            // A null target language means none is configured for this direction, and the message
            // is returned unchanged.
            if (messageToLang != null) {
                // Stays null when no thread has been stored or the author is not among its users,
                // and is passed on to the store as null.
                String fromLang = null;
                if (thread != null) {
                    final User user = thread.findUserByUuid(message.getAuthorUuid());
                    if (user != null) {
                        fromLang = user.getNativeLang();
                    }
                }
                // The store is chosen per message uuid and target language.
                MessageDataStore messageDataStore = messageDataStoreFactory.createTranslatedTextStore(message.getUuid(), messageToLang);
                // When the store reports it cannot supply a translation, the original message is
                // returned untouched.
                if (messageDataStore.isPossibleToGet()) {
                    // Emojis are stripped before the text is sent for translation; the mapper then
                    // builds a new message from the original, the translated text and the target
                    // language.
                    String messageText = EmojiUtils.filterEmojis(textMessage.getMessageText());
                    TranslatedText translatedText = getTranslatedText(messageDataStore, message.getUuid(), messageToLang, messageText, fromLang);
                    message = mMessageEntityDataMapper.transform(message, translatedText, messageToLang);
                }
            }
        }
        return message;
    }

    /**
     * Plain forward to the store; any RuntimeException it throws propagates up to the catch in
     * onMessageAdded.
     */
    private TranslatedText getTranslatedText(MessageDataStore messageDataStore,
                                             String messageUuid,
                                             String languageTo,
                                             String messageText,
                                             String languageCodeFrom) {
        return messageDataStore.getTranslatedText(messageUuid, languageTo, messageText, languageCodeFrom);
    }

    /**
     * Every event is mapped on the calling socket thread, with no translation and no switch to the
     * UI scheduler, unlike added thread messages.
     */
    private class MappingUserListener implements ISocket2.UserEventListener {
        private final SocketInteractor.UserEventListener mListener;

        private MappingUserListener(SocketInteractor.UserEventListener listener) {this.mListener = listener;}

        @Override
        public String toString() {
            return mListener.toString();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof MappingUserListener) {
                return mListener.equals(((MappingUserListener) obj).mListener);
            }
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            return mListener.hashCode();
        }

        @Override
        public void onXpAdded(XpAddedEntity xpAddedEntity) {
            // Uses the static EventDataMapper, not an injected mapper like the other two
            // callbacks.
            mListener.onXpAdded(EventDataMapper.transform(xpAddedEntity));
        }

        @Override
        public void onMessageReceived(MessageEntity messageEntity) {
            mListener.onMessageReceived(mMessageEntityDataMapper.transform(messageEntity));
        }

        @Override
        public void onThreadAdded(ThreadEntity threadEntity) {
            mListener.onThreadAdded(mThreadsEntityDataMapper.transform(threadEntity));
        }
    }

    /**
     * setTokenExpiredListener builds a new adapter on every call; equality by delegate lets two
     * adapters around the same listener compare equal.
     */
    private class MappingTokenExpiredListener implements ISocket2.TokenExpiredListener {
        SocketInteractor.OnTokenExpiredListener mListener;

        MappingTokenExpiredListener(SocketInteractor.OnTokenExpiredListener listener) {
            this.mListener = listener;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof MappingTokenExpiredListener ?
                    ((MappingTokenExpiredListener) obj).mListener.equals(mListener) :
                    super.equals(obj);
        }

        @Override
        public int hashCode() {
            return mListener.hashCode();
        }

        @Override
        public void onTokenExpired(String token) {
            // The raw token string is wrapped in a domain Token before the delegate sees it.
            mListener.onTokenExpired(new Token(token));
        }
    }
}
