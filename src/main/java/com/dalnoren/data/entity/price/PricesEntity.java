/*
 * Gson wrapper holding the list of price entries found under the JSON key data.
 */
package com.dalnoren.data.entity.price;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PricesEntity {

    @SerializedName("data")
    public List<PriceEntity> data;
}
