/*
 * Forwards socket requests to the socket repository: typing notifications, adding and removing
 * listeners for a thread or a user, the token-expiry callback, the current token, and
 * disconnecting. No method adds logic of its own, so no order between calls, such as setToken
 * before adding listeners, is enforced here. The nested interfaces define the callbacks a listener
 * receives. Thread events cover typing, new messages and read messages; user events cover received
 * messages, new threads and added XP. A separate callback delivers a new token on expiry.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.ReadStatus;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.Token;
import com.dalnoren.domain.entity.Typing;
import com.dalnoren.domain.entity.XpAdded;
import com.dalnoren.domain.entity.messages.Message;
import com.dalnoren.domain.repository.SocketRepository;
import com.dalnoren.domain.shared.Authenticated;

import javax.inject.Inject;

@Authenticated
public class SocketInteractor {

    private final SocketRepository mSocketRepository;

    @Inject
    public SocketInteractor(SocketRepository socketRepository) {
        mSocketRepository = socketRepository;
    }

    public void notifyTyping(String token, String authorUuid, String threadUuid, boolean isTyping) {
        mSocketRepository.notifyTyping(token, authorUuid, threadUuid, isTyping);
    }

    //Tell the repository that we are listening for incoming events
    public void addThreadListener(ThreadEventListener threadEventListener, Thread thread, String token) {
        mSocketRepository.addThreadListener(threadEventListener, thread, token);
    }

    public void addUserListener(UserEventListener listener, String userUuid, String token) {
        mSocketRepository.addUserListener(listener, userUuid, token);
    }

    public void removeThreadListener(ThreadEventListener threadEventListener, String threadUuid, String token) {
        mSocketRepository.removeThreadListener(threadEventListener, threadUuid, token);
    }

    public void removeUserListener(UserEventListener listener, String userUuid, String token) {
        mSocketRepository.removeUserListener(listener, userUuid, token);
    }

    public void setTokenExpiredListener(OnTokenExpiredListener tokenExpiredListener) {
        mSocketRepository.setTokenExpiredListener(tokenExpiredListener);
    }

    public void disconnect() {
        mSocketRepository.disconnect();
    }

    public void setToken(String token) {
        mSocketRepository.setToken(token);
    }

    /**
     * Package-private and empty, it only gives ThreadEventListener and UserEventListener a common
     * supertype.
     */
    interface BaseEventListener {
    }

    public interface ThreadEventListener extends BaseEventListener {

        void onUserTyping(Typing typing);

        void onMessageAdded(Message message);

        void onMessageRead(ReadStatus readStatus);
    }

    public interface UserEventListener extends BaseEventListener {

        void onMessageReceived(Message message);

        void onThreadAdded(Thread thread);

        void onXpAdded(XpAdded xpAdded);
    }

    public interface OnTokenExpiredListener {
        void onTokenExpired(Token newToken);
    }
}
