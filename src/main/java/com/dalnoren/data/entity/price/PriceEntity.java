/*
 * Gson-bound record of one price entry: an id, its price and a nature-support amount read from
 * JSON keys.
 */
package com.dalnoren.data.entity.price;

import com.google.gson.annotations.SerializedName;

public class PriceEntity {

    @SerializedName("id")
    public int id;
    @SerializedName("price")
    public double price;
    @SerializedName("nature_price_support")
    public double nature_price_support;
}
