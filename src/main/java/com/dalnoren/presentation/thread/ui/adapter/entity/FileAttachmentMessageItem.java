/*
 * Base for items whose payload is a file reached by a Uri. It adds the attachment Uri and
 * re-declares getAttachmentType as non-null, so each concrete subclass must return a real
 * AttachmentType.
 */
package com.dalnoren.presentation.thread.ui.adapter.entity;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.dalnoren.data.entity.message.AttachmentType;
import com.dalnoren.domain.entity.User;

import java.util.Date;

public abstract class FileAttachmentMessageItem extends BaseMessageItem {

    private Uri attachmentUri;

    /**
     * Package-private, so subclasses must live in this package.
     */
    FileAttachmentMessageItem(String id, User user, String userUuid, Date createdAt, Uri attachmentUri) {
        super(id, user, userUuid, createdAt);
        setAttachmentUri(attachmentUri);
    }

    @NonNull
    @Override
    public abstract AttachmentType getAttachmentType();

    public Uri getAttachmentUri() {
        return attachmentUri;
    }

    public void setAttachmentUri(Uri attachmentUri) {
        this.attachmentUri = attachmentUri;
    }
}
