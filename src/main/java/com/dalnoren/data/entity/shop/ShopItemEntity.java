/*
 * Gson-bound record of one shop item as it arrives in JSON, including its prices, like state,
 * nested emoji list and author.
 */
package com.dalnoren.data.entity.shop;

import com.google.gson.annotations.SerializedName;
import com.dalnoren.data.entity.emoji.EmojiSetEntity;
import com.dalnoren.data.entity.emoji.EmojisEntity;

public class ShopItemEntity {

    @SerializedName("uuid")
    public String uuid;

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String icon;

    @SerializedName("category")
    public String category;

    @SerializedName("description")
    public String description;

    @SerializedName("has_sound")
    public boolean has_sound;

    @SerializedName("price")
    public double price;

    @SerializedName("nature_support_price")
    public double nature_support_price;

    /**
     * public is a Java keyword, so the JSON key public is bound to the field mpublic instead.
     */
    @SerializedName("public")
    public boolean mpublic;

    /**
     * The emoji count is read as a string here, not as a number.
     */
    @SerializedName("emojis_count")
    public String emojis_count;

    @SerializedName("key")
    public String key;

    @SerializedName("status")
    public String status;

    @SerializedName("likes_count")
    public int likes_count;

    @SerializedName("liked")
    public boolean liked;

    @SerializedName("emojis")
    public EmojisEntity emojis;

    /**
     * Reuses the Author type nested in EmojiSetEntity; ShopEntityDataMapper unwraps it with
     * getData to build the domain User.
     */
    @SerializedName("author")
    public EmojiSetEntity.Author author;
}
