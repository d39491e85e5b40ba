package com.dalnoren.data.socket2;

import com.dalnoren.data.entity.event.XpAddedEntity;
import com.dalnoren.data.entity.message.MessageEntity;
import com.dalnoren.data.entity.thread.ThreadEntity;
import com.dalnoren.domain.entity.ReadStatus;
import com.dalnoren.domain.entity.Typing;

public interface ISocket2 {

    void setToken(String token);

    void setTokenExpiredListener(TokenExpiredListener tokenExpiredListener);

    void disconnect();

    void addThreadListener(ThreadEventListener threadEventListener, String userId, String threadId);

    /**
     * Pass the same listener, user id and thread id that were given to addThreadListener.
     */
    void removeThreadListener(ThreadEventListener threadEventListener, String userId, String threadId);

    void addUserListener(UserEventListener userEventListener, String userId, String channel);

    void removeUserListener(UserEventListener userEventListener, String userId, String threadId);

    void notifyTyping(String socketId, String meId, String threadId, boolean isTyping);

    /**
     * Receives a message about the expired token. setToken takes the new one.
     */
    interface TokenExpiredListener {

        void onTokenExpired(String message);

    }

    /**
     * Common supertype of the thread and user listeners; it declares nothing.
     */
    interface BaseEventListener {
    }

    interface ThreadEventListener extends BaseEventListener {

        void onMessageRead(ReadStatus readStatus);

        /**
         * Despite its name, isTyping is a Typing object, not a boolean.
         */
        void onUserTyping(Typing isTyping);

        void onMessageAdded(MessageEntity message);

    }

    interface UserEventListener extends BaseEventListener {

        void onMessageReceived(MessageEntity message);

        void onThreadAdded(ThreadEntity threadEntity);

        void onXpAdded(XpAddedEntity xpAddedEntity);
    }

}
