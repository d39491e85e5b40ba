package com.dalnoren.data.entity.locationchats;

import com.dalnoren.data.entity.emoji.EmojiSetsEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of location chats plus pagination meta.
 */
public class LocationChatsEntity {

    @SerializedName("data")
    private List<LocationChatEntity.Data> data;

    @SerializedName("meta")
    private EmojiSetsEntity.Meta meta;

    public List<LocationChatEntity.Data> getData() {
        return data;
    }

    public EmojiSetsEntity.Meta getMeta() {
        return meta;
    }
}
