/*
 * Gson model holding one amount as a double under the JSON data object; a missing key leaves it at
 * 0.0.
 */
package com.dalnoren.data.entity.feed;

import com.google.gson.annotations.SerializedName;

public class NatureSupportEntity {

    @SerializedName("data")
    public Data data;

    public static class Data{
        @SerializedName("amount")
        public double amount;
    }
}
