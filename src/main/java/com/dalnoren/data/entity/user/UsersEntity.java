package com.dalnoren.data.entity.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list of users under "data"; meta (pagination) is optional.
 */
public class UsersEntity {

    @SerializedName("data")
    private List<UserEntity.Data> data;

    @SerializedName("meta")
    private Meta meta;

    public List<UserEntity.Data> getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public static class Meta {
        @SerializedName("pagination")
        private Pagination pagination;

        public Pagination getPagination() {
            return pagination;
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

        public int getCount() {
            return count;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public int getTotal_pages() {
            return total_pages;
        }
    }
}
