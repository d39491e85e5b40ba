/*
 * Gson model of a feed article holding uuid, title, subtitle, body, creation time, a big image
 * string under image and an author name nested under author.data.
 */
package com.dalnoren.data.entity.feed;

import com.google.gson.annotations.SerializedName;

public class FeedArticleEntity {


    /**
     * Data is a non-static inner class, so each instance needs an enclosing FeedArticleEntity,
     * unlike the static nested classes below.
     */
    public class Data{

        @SerializedName("uuid")
        public String uuid;

        @SerializedName("title")
        public String title;

        @SerializedName("subtitle")
        public String subtitle;

        @SerializedName("body")
        public String body;

        @SerializedName("image")
        public Image image;

        @SerializedName("created_at")
        public String created_at;

        @SerializedName("author")
        public Author author;

    }

    public static class Image{
        @SerializedName("big")
        public String big;
    }

    public static class Author{
        @SerializedName("data")
        public AuthorData data;
    }

    public static class AuthorData{
        @SerializedName("name")
        public String name;
    }
}
