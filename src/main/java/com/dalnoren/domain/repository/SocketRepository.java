/*
 * Manages socket listeners: thread and user event listeners are added and removed with a token,
 * one setter installs a token-expiry listener, and typing state is pushed with notifyTyping.
 */
package com.dalnoren.domain.repository;

import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.interactor.SocketInteractor;

public interface SocketRepository {
    /**
     * Apart from this stored token, every listener add and remove call also takes a token argument
     * of its own.
     */
    void setToken(String token);
    void addThreadListener(SocketInteractor.ThreadEventListener listener, Thread thread, String token);
    /**
     * Takes the thread uuid rather than the Thread, with the same token used when adding.
     */
    void removeThreadListener(SocketInteractor.ThreadEventListener listener, String threadUuid, String token);
    void addUserListener(SocketInteractor.UserEventListener listener, String userUuid, String token);
    void removeUserListener(SocketInteractor.UserEventListener listener, String userUuid, String token);
    void setTokenExpiredListener(SocketInteractor.OnTokenExpiredListener listener);
    void disconnect();
    void notifyTyping(String token, String authorUuid, String threadUuid, boolean isTyping);
}
