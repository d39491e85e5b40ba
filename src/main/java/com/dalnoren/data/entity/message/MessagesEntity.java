package com.dalnoren.data.entity.message;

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

    public static class Meta {
        @SerializedName("pagination")
        private Pagination pagination;

        public Pagination getPagination() {
            return pagination;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }

    public static class Pagination {
        @SerializedName("total")
        private int total;
        @SerializedName("count")
        private int count;
        @SerializedName("per_page")
        private int per_page;
        @SerializedName("current_page")
        private int current_page;
        @SerializedName("total_pages")
        private int total_pages;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPer_page() {
            return per_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }
    }
}
