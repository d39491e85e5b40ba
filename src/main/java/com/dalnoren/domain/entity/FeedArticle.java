/*
 * Serializable, read-only article record whose identity is its uuid. equals and hashCode both look
 * only at that field, so two articles with the same uuid but different text count as equal in sets
 * and list lookups.
 */
package com.dalnoren.domain.entity;

import java.io.Serializable;

public class FeedArticle implements Serializable{
    private String mTitle;
    private String mSubtitle;
    private String mAvatar;
    private String mUuid;
    private String mBody;
    private String mCreatedDate;
    private String mCreatedTime;
    private String mAuthor;

    /**
     * Parameter order differs from field order: uuid comes first here.
     */
    public FeedArticle(String uuid, String title, String subtitle, String avatar,
                       String body, String createdDate, String createdTime, String author) {
        mTitle = title;
        mSubtitle = subtitle;
        mAvatar = avatar;
        mUuid = uuid;
        mBody = body;
        mCreatedDate = createdDate;
        mCreatedTime = createdTime;
        mAuthor = author;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getUuid() {
        return mUuid;
    }

    public String getBody() {
        return mBody;
    }
    public String getCreatedDate() {
        return mCreatedDate;
    }

    public String getCreatedTime() {
        return mCreatedTime;
    }

    public String getAuthor() {
        return mAuthor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeedArticle feedArticle = (FeedArticle) o;

        // Calls equals on this object's uuid, so comparing an article whose uuid is null throws a
        // NullPointerException instead of returning false.
        return getUuid().equals(feedArticle.getUuid());
    }

    @Override
    public int hashCode() {
        return mUuid != null ? mUuid.hashCode() : 0;
    }
}
