package com.dalnoren.data.entity.user;

import com.dalnoren.data.entity.emoji.EmojiSetsEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list of users under "data"; meta (pagination) is optional.
 */
public class UsersEntity {

    @SerializedName("data")
    private List<UserEntity.Data> data;

    @SerializedName("meta")
    private EmojiSetsEntity.Meta meta;

    public List<UserEntity.Data> getData() {
        return data;
    }

    public EmojiSetsEntity.Meta getMeta() {
        return meta;
    }
}
