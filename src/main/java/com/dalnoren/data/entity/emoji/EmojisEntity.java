/*
 * Gson model for a response whose "data" key holds a plain list of emojis as EmojiEntity.Data
 * items.
 */
package com.dalnoren.data.entity.emoji;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmojisEntity {
    @SerializedName("data")
    private List<EmojiEntity.Data> data;

    public List<EmojiEntity.Data> getData() {
        return data;
    }

    public void setData(List<EmojiEntity.Data> data) {
        this.data = data;
    }
}
