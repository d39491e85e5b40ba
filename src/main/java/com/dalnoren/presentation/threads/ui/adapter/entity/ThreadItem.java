/*
 * Holds the display state of one thread row: the domain Thread plus preview text, read status, and
 * mute, unread and selection flags. Uuid, name, date and avatar are read through from the wrapped
 * Thread on each call, so a thread must be set before those getters run. update merges a fresher
 * item into this one and reports whether anything visible changed, while equals matches items by
 * thread uuid alone.
 */
package com.dalnoren.presentation.threads.ui.adapter.entity;

import com.dalnoren.domain.entity.Thread;

import java.util.Date;
import java.util.List;

public class ThreadItem {

    private Thread thread;
    private String text;
    private List<String> readByAvatarUris;
    private Status status;
    private boolean selected;
    private boolean mute;
    private boolean newMessages;

    /**
     * Copies thread, text, mute, newMessages and status from item only when text, mute,
     * newMessages or status differ, and then returns true. A different thread with identical
     * values is not taken over, selected and readByAvatarUris are never copied, and a null text in
     * item throws NullPointerException.
     */
    public boolean update(ThreadItem item) {
        if (!item.text.equals(this.text)
                || item.mute != this.mute
                || item.newMessages != this.newMessages
                || item.status != this.status) {
            this.thread = item.thread;
            this.text = item.text;
            this.mute = item.mute;
            this.newMessages = item.newMessages;
            this.status = item.status;
            return true;
        }

        return false;
    }

    public String getUuid() {
        return thread.getUuid();
    }

    public String getName() {
        return thread.getName();
    }

    public String getText() {
        return text;
    }

    /**
     * Returns null when the thread has no message.
     */
    public Date getDate() {
        return thread.getMessage() != null ? thread.getMessage().getCreatedAt() : null;
    }

    public String getAvatarUri() {
        return thread.getAvatarUrl();
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean hasNewMessages() {
        return newMessages;
    }

    public void setNewMessages(boolean newMessages) {
        this.newMessages = newMessages;
    }

    public Thread getThread() {
        return thread;
    }

    public void setThread(Thread thread) {
        this.thread = thread;
    }

    public void setText(String text) {
        this.text = text;
    }

    public enum Status {SENT, DELIVERED, READ}

    /**
     * Two items are equal when their threads share a uuid, whatever their text or flags; both must
     * hold a thread, or getUuid throws.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && (obj instanceof ThreadItem) && this.getUuid().equals(((ThreadItem) obj).getUuid());
    }
}
