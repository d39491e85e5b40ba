package com.dalnoren.data.entity.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of news articles plus pagination meta.
 */
public class ArticleListEntity {

    @SerializedName("data")
    public List<FeedArticleEntity.Data> data;

    @SerializedName("meta")
    public Meta meta;

    public static class Meta {
        @SerializedName("pagination")
        public Pagination pagination;
    }

    public static class Pagination {
        @SerializedName("current_page")
        public int current_page;
        @SerializedName("total_pages")
        public int total_pages;
    }
}
