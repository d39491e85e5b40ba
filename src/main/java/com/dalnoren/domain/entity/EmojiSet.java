package com.dalnoren.domain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A set of emojis with its shop data. status holds the code the data mapper gives (190 on sale,
 * 191 purchased, 192 private, 193 public, 194 ready to sale, 195 on review). Serializable so it
 * can travel in a Bundle or an Intent; two sets are equal when their uuids are.
 */
public class EmojiSet implements Serializable {
    private String uuid;
    private String name;
    private int emojiCount;
    private String iconUrl;
    private boolean liked;
    private int likesCount;
    private boolean publicSet;
    private String categoryUuid;
    private int status;
    private int salesCount;
    private User author;
    private List<Emoji> emojis;
    private Double price;
    private Double natureSupportPrice;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEmojiCount() {
        return emojiCount;
    }

    public void setEmojiCount(int emojiCount) {
        this.emojiCount = emojiCount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public int increaseLikesAndGet() {
        return ++likesCount;
    }

    public int decreaseLikesAndGet() {
        return --likesCount;
    }

    public boolean isPublicSet() {
        return publicSet;
    }

    public void setPublicSet(boolean publicSet) {
        this.publicSet = publicSet;
    }

    public String getCategoryUuid() {
        return categoryUuid;
    }

    public void setCategoryUuid(String categoryUuid) {
        this.categoryUuid = categoryUuid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public List<Emoji> getEmojis() {
        return emojis;
    }

    public void setEmojis(List<Emoji> emojis) {
        this.emojis = emojis;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getNatureSupportPrice() {
        return natureSupportPrice;
    }

    public void setNatureSupportPrice(Double natureSupportPrice) {
        this.natureSupportPrice = natureSupportPrice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EmojiSet emojiSet = (EmojiSet) o;

        return uuid != null ? uuid.equals(emojiSet.uuid) : emojiSet.uuid == null;
    }

    @Override
    public int hashCode() {
        return uuid != null ? uuid.hashCode() : 0;
    }
}
