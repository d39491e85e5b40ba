/*
 * Gson target for a country-list response whose entries sit under the top-level data key.
 */
package com.dalnoren.data.entity.payment_country;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentCountriesEntity {

    @SerializedName("data")
    public List<PaymentCountryEntity> data;

}
