package com.dalnoren.domain.repository;

import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.interactor.SocketInteractor;

/**
 * Every method returns void, so outcomes reach callers only through the registered listeners.
 */
public interface SocketRepository {
    void setToken(String token);
    void addThreadListener(SocketInteractor.ThreadEventListener listener, Thread thread, String currentUserId);
    /**
     * Takes the thread id rather than the Thread, with the same currentUserId used when adding.
     */
    void removeThreadListener(SocketInteractor.ThreadEventListener listener, String threadId, String currentUserId);
    /**
     * Order is currentUserId then threadId, the reverse of the thread-listener calls; both are
     * Strings, so a swap still compiles.
     */
    void addUserListener(SocketInteractor.UserEventListener listener, String currentUserId, String threadId);
    void removeUserListener(SocketInteractor.UserEventListener listener, String currentUserId, String threadId);
    void setTokenExpiredListener(SocketInteractor.OnTokenExpiredListener listener);
    void disconnect();
    void notifyTyping(String currentUserId, String threadId, String text, boolean translate);
}
