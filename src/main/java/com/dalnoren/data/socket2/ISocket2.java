/*
 * Contract for a socket client that works with an access token: callers set the token and a
 * TokenExpiredListener, register or remove listeners for a thread or user uuid, send typing state
 * for an author in a thread, and disconnect. Listener callbacks take entity and domain objects.
 */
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

    void addThreadListener(ThreadEventListener threadEventListener, String threadUuid, String token);

    /**
     * Pass the same listener, thread uuid and token that were given to addThreadListener.
     */
    void removeThreadListener(ThreadEventListener threadEventListener, String threadUuid, String token);

    void addUserListener(UserEventListener userEventListener, String userUuid, String token);

    void removeUserListener(UserEventListener userEventListener, String userUuid, String token);

    void notifyTyping(String token, String authorUuid, String threadUuid, boolean isTyping);

    interface TokenExpiredListener {

        void onTokenExpired(String message);

    }

    /**
     * Empty common supertype of the thread and user listener interfaces.
     */
    interface BaseEventListener {
    }

    /**
     * Callbacks for one thread: read receipts, typing changes and new messages.
     */
    interface ThreadEventListener extends BaseEventListener {

        void onMessageRead(ReadStatus readStatus);

        void onUserTyping(Typing typing);

        void onMessageAdded(MessageEntity message);

    }

    /**
     * Callbacks for one user: incoming messages, new threads and XP additions.
     */
    interface UserEventListener extends BaseEventListener {

        void onMessageReceived(MessageEntity message);

        void onThreadAdded(ThreadEntity threadEntity);

        void onXpAdded(XpAddedEntity xpAddedEntity);
    }

}
