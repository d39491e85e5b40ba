/*
 * Gson model of a category tree response: a top-level list of Data entries, each with a uuid, a
 * name, a sets count and nested Children, which can themselves nest Children to any depth. Gson
 * fills the private fields by reflection using the SerializedName keys.
 */
package com.dalnoren.data.entity.emojisetcategory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmojiSetCategoriesEntity {
    @SerializedName("data")
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        @SerializedName("uuid")
        private String uuid;
        @SerializedName("name")
        private String name;
        @SerializedName("children")
        private List<Children> children;
        /**
         * Boxed so that a missing emoji_sets_count stays null instead of becoming 0.
         */
        @SerializedName("emoji_sets_count")
        private Integer setsCount;

        public String getUuid() {
            return uuid;
        }

        public String getName() {
            return name;
        }

        public List<Children> getChildren() {
            return children;
        }

         public Integer getSetsCount() {
            return setsCount;
        }
    }

    public static class Children {
        @SerializedName("uuid")
        private String uuid;
        @SerializedName("name")
        private String name;
        @SerializedName("children")
        private List<Children> children;
        @SerializedName("emoji_sets_count")
        private Integer setsCount;

        public String getUuid() {
            return uuid;
        }

        public String getName() {
            return name;
        }

        public List<Children> getChildren() {
            return children;
        }

        public Integer getSetsCount() {
            return setsCount;
        }

        /**
         * The only setter in the model, letting callers replace a child's count after parsing.
         */
        public void setSetsCount(Integer setsCount) {
            this.setsCount = setsCount;
        }
    }
}
