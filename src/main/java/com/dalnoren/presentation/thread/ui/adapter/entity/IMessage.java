/*
 * Minimal contract that the thread adapter's MESSAGE type parameter must meet.
 */
package com.dalnoren.presentation.thread.ui.adapter.entity;

import com.dalnoren.domain.entity.User;

public interface IMessage {

    String getId();
    User getUser();
    String getUserUuid();
    void setUser(User user);
    boolean isSent();
}
