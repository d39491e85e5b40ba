/*
 * A plain text message with no attachment, so getAttachmentType returns null.
 * TranslatedMessageItem extends it with a translation.
 */
package com.dalnoren.presentation.thread.ui.adapter.entity;

import android.support.annotation.Nullable;

import com.dalnoren.data.entity.message.AttachmentType;
import com.dalnoren.domain.entity.User;

import java.util.Date;
import java.util.List;

public class MessageItem extends BaseMessageItem {
    private String message;
    /**
     * Holds the list reference passed in, without copying it. It is separate from the read-by set
     * kept in BaseMessageItem and is read through getUsersRead.
     */
    private List<User> readUsers;

    public MessageItem(String id, User user, String authorUuid, String message, List<User> readUsers , Date createdAt) {
        super(id, user, authorUuid, createdAt);
        setMessage(message);
        setReadUsers(readUsers);
    }

    public void setMessage(String message){
        this.message = message;
    }

    public String getMessage(){
        return message;
    }

    public List<User> getUsersRead(){
        return readUsers;
    }

    public void setReadUsers(List<User> readUsers){
        this.readUsers = readUsers;
    }

    @Nullable
    @Override
    public AttachmentType getAttachmentType(){ return null; }

}
