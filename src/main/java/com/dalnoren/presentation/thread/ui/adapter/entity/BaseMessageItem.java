/*
 * Shared state for every thread item: id, author object and author uuid, creation time, optional
 * scheduled time, a sent flag and the set of users who have read the item. Subclasses add their
 * own payload fields and must implement getAttachmentType.
 */
package com.dalnoren.presentation.thread.ui.adapter.entity;

import android.support.annotation.Nullable;

import com.dalnoren.data.entity.message.AttachmentType;
import com.dalnoren.domain.entity.User;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseMessageItem implements IMessage {

    private String uuid;
    private User user;
    private String userUuid;
    private Date scheduledAt;
    private Date createdAt;
    private final Set<User> readByUsers = new HashSet<>();
    private boolean sent;

    /**
     * Package-private, so only classes in this package can extend it. New items start marked as
     * sent, and setSent(false) changes that.
     */
    BaseMessageItem(String id, User user, String userId, Date createdAt){
        setId(id);
        setUser(user);
        setCreatedAt(createdAt);
        setUserUuid(userId);
        sent = true;
    }

    @Override
    public String getId(){
        return uuid;
    }

    public void setId(String id){
        this.uuid = id;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    public Date getScheduledAt() {
        return scheduledAt;
    }

    public void setScheduledAt(Date scheduledAt) {
        this.scheduledAt = scheduledAt;
    }

    /**
     * An item counts as scheduled exactly when a scheduled date is set, so setScheduledAt(null)
     * makes it unscheduled again.
     */
    public boolean isScheduled(){
        return scheduledAt != null;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Nullable
    public abstract AttachmentType getAttachmentType();

    /**
     * Backed by a HashSet, so adding a user that is equal to one already present, by User.equals
     * and hashCode, leaves a single entry.
     */
    public void addUser(User user){
        readByUsers.add(user);
    }

    public void removeUser(User user){
        readByUsers.remove(user);
    }

    /**
     * Returns the live set, not a copy, so changes made through it alter this item.
     */
    public Collection<User> getReadByUsers() {
        return readByUsers;
    }

    @Override
    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    @Override
    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
