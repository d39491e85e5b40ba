/*
 * Parses raw JSON strings into feed entities, either one article's data or a whole paged article
 * list, with a single Gson instance.
 */
package com.dalnoren.data.entity.feed.mapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnoren.data.entity.feed.ArticleListEntity;
import com.dalnoren.data.entity.feed.FeedArticleEntity;

import javax.inject.Inject;

public class FeedArticlesJsonMapper {

    private final Gson mGson;

    @Inject
    public FeedArticlesJsonMapper() {
        // serializeNulls only changes how JSON is written, so parsing is unaffected; a null or
        // empty input string yields null.
        this.mGson = new GsonBuilder().serializeNulls().create();
    }

    public FeedArticleEntity.Data transformEntityData(String feedArticleResponse) {
        return this.mGson.fromJson(feedArticleResponse, FeedArticleEntity.Data.class);
    }

    public ArticleListEntity transformList(String randomResponse) {
        return this.mGson.fromJson(randomResponse, ArticleListEntity.class);
    }
}
