package com.dalnoren.data.entity.message;

import com.dalnoren.data.entity.thread.ThreadsEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of messages of one thread plus pagination meta.
 */
public class MessagesEntity {

    @SerializedName("data")
    private List<MessageEntity.Data> data;

    @SerializedName("meta")
    private Meta meta;

    public List<MessageEntity.Data> getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Puts the message first in the list, creating the list when there is none.
     */
    public void addMessageToStart(MessageEntity messageEntity) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(0, messageEntity.getData());
    }

    /** The thread list's paging meta, under the name the message cache uses. */
    public static class Meta extends ThreadsEntity.Meta {
    }

    public static class Pagination extends ThreadsEntity.Pagination {
    }
}
