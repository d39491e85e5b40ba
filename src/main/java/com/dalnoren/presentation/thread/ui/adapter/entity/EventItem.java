/*
 * A thread entry that records an event of a given EventType, tied to a user and a time rather than
 * to message text. It never has an attachment, so getAttachmentType always returns null.
 */
package com.dalnoren.presentation.thread.ui.adapter.entity;

import android.support.annotation.Nullable;

import com.dalnoren.data.entity.message.AttachmentType;
import com.dalnoren.domain.entity.EventType;
import com.dalnoren.domain.entity.User;

import java.util.Date;

public class EventItem extends BaseMessageItem {

    private EventType eventType;

    public EventItem(String id, User user, String userUuid, EventType eventType, Date createdAt){
        super(id, user, userUuid, createdAt);
        setEventType(eventType);
    }

    @Nullable
    @Override
    public AttachmentType getAttachmentType(){ return null; };

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }
}
