package com.dalnoren.presentation.thread.ui.adapter.entity;

import android.support.annotation.NonNull;

import com.dalnoren.data.entity.message.AttachmentType;
import com.dalnoren.domain.entity.User;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

/**
 * A shared position. It carries coordinates instead of a file, so it is not a
 * FileAttachmentMessageItem.
 */
public class LocationItem extends BaseMessageItem {

    private LatLng location;

    public LocationItem(String id, User user, String userUuid, LatLng location, Date createdAt) {
        super(id, user, userUuid, createdAt);
        this.location = location;
    }

    @NonNull
    @Override
    public AttachmentType getAttachmentType() {
        return AttachmentType.ATTACHMENT_LOCATION;
    }

    public LatLng getLocation() {
        return location;
    }
}
