package com.dalnoren.presentation.thread.ui.adapter.entity;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.dalnoren.data.entity.message.AttachmentType;
import com.dalnoren.domain.entity.User;

import java.util.Date;

/**
 * A shared contact. The attachment URI points at the vCard file; the names and the avatar are
 * what the bubble shows.
 */
public class ContactItem extends FileAttachmentMessageItem {

    private String firstName;
    private String lastName;
    private Uri avatar;

    public ContactItem(String id, User user, String userUuid, Uri vCardUri, String firstName,
                       String lastName, String email, Uri avatar, Date createdAt) {
        super(id, user, userUuid, createdAt, vCardUri);
        this.firstName = firstName;
        this.lastName = lastName;
        this.avatar = avatar;
    }

    @NonNull
    @Override
    public AttachmentType getAttachmentType() {
        return AttachmentType.ATTACHMENT_CONTACT;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Uri getAvatar() {
        return avatar;
    }
}
