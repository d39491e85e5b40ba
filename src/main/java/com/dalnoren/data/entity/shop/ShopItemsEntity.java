package com.dalnoren.data.entity.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The shop's list of emoji sets under "data".
 */
public class ShopItemsEntity {

    @SerializedName("data")
    public List<ShopItemEntity> data;
}
