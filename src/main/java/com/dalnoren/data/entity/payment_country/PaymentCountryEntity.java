/*
 * Gson target for one country entry, read from its name and cca2 keys.
 */
package com.dalnoren.data.entity.payment_country;

import com.google.gson.annotations.SerializedName;

public class PaymentCountryEntity {

    @SerializedName("name")
    public String name;
    @SerializedName("cca2")
    public String cca2;

}
