/*
 * A photo attachment. The inherited attachment Uri points to the file, a second Uri is kept for
 * the thumbnail, and the type is always ATTACHMENT_PHOTO.
 */
package com.dalnoren.presentation.thread.ui.adapter.entity;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.dalnoren.data.entity.message.AttachmentType;
import com.dalnoren.domain.entity.User;

import java.util.Date;

public class PhotoItem extends FileAttachmentMessageItem {

    /**
     * Independent of the attachment Uri; the constructor stores whatever value it is given,
     * including null.
     */
    private Uri thumbnailUri;

    public PhotoItem(String id, User user, String userUuid, Uri attachmentUri, Uri thumbUri, Date createdAt) {
        super(id, user, userUuid, createdAt, attachmentUri);
        setThumbnailUri(thumbUri);
    }

    @NonNull
    @Override
    public AttachmentType getAttachmentType(){
        return AttachmentType.ATTACHMENT_PHOTO;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }
}
