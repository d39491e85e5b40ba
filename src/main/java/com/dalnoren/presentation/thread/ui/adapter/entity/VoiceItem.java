/*
 * A voice recording attachment that adds no fields beyond the inherited attachment Uri, has no
 * thumbnail, and always reports ATTACHMENT_RECORDING.
 */
package com.dalnoren.presentation.thread.ui.adapter.entity;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.dalnoren.data.entity.message.AttachmentType;
import com.dalnoren.domain.entity.User;

import java.util.Date;

public class VoiceItem extends FileAttachmentMessageItem{
    /**
     * The author argument becomes the item's user in the base class.
     */
    public VoiceItem(String id, User author, String userUuid, Uri attachmentUri, Date createdAt) {
        super(id, author, userUuid, createdAt, attachmentUri);
    }

    @NonNull
    @Override
    public AttachmentType getAttachmentType(){
        return AttachmentType.ATTACHMENT_RECORDING;
    }
}
