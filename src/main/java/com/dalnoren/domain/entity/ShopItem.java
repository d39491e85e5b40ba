/*
 * Serializable shop entry carrying display data, two prices, author, likes count and a list of
 * emojis. Identity is the uuid alone. The constructor fills the catalog data. Category name,
 * purchase key and description start out null and are filled in later through setters.
 */
package com.dalnoren.domain.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopItem implements Serializable {
    private String mUuid;
    private String mName;
    private String mIcon;
    private String mCategoryUiid;
    private String mCategoryName;
    private boolean mHasSound;
    private double mPrice;
    private double mNaturePrice;
    private User mAuthor;
    private String purchaseKey;
    private ArrayList<Emoji> mEmojis;
    private int mLikesCount;
    private String description;

    public ShopItem(String uuid, String name, String icon, String categoryUiid,
                    boolean hasSound, double price, double naturePrice, User author,
                    int likes, ArrayList<Emoji> emojis) {
        mUuid = uuid;
        mName = name;
        mIcon = icon;
        mCategoryUiid = categoryUiid;
        mHasSound = hasSound;
        mPrice = price;
        mNaturePrice = naturePrice;
        mEmojis = emojis;
        mAuthor = author;
        mLikesCount = likes;
    }

    @Override
    public boolean equals(Object o) {
        // Any ShopItem, subclasses included, is compared by uuid only. A null uuid on this side
        // throws a NullPointerException. Arguments that are not ShopItems fall back to identity
        // through Object.equals.
        return o instanceof ShopItem
                ? mUuid.equals(((ShopItem)o).mUuid)
                : super.equals(o);
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash when the uuid is null. Items with a uuid still hash in
        // line with the uuid-based equals.
        return mUuid != null ? mUuid.hashCode() : super.hashCode();
    }

    public String getUuid() {
        return mUuid;
    }

    public String getName() {
        return mName;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getCategoryUiid() {
        return mCategoryUiid;
    }

    public int getLikesCount() {
        return mLikesCount;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public User getAuthor() {
        return mAuthor;
    }

    public boolean isHasSound() {
        return mHasSound;
    }

    public double getPrice() {
        return mPrice;
    }

    public double getNaturePrice() {
        return mNaturePrice;
    }

    /**
     * Returns the list passed to the constructor itself, so edits through it change this item.
     */
    public ArrayList<Emoji> getEmojis() {
        return mEmojis;
    }

    /**
     * Difference of the two prices: price 5.0 and nature price 1.5 give 3.5.
     */
    public double getSetPrice() {
        return mPrice - mNaturePrice;
    }

    public String getPurchaseKey() {
        return purchaseKey;
    }

    public void setPurchaseKey(String purchaseKey) {
        this.purchaseKey = purchaseKey;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
