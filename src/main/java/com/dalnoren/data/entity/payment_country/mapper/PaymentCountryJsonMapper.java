/*
 * Parses a country-list response into PaymentCountriesEntity with a default Gson instance.
 */
package com.dalnoren.data.entity.payment_country.mapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnoren.data.entity.payment_country.PaymentCountriesEntity;

import javax.inject.Inject;

public class PaymentCountryJsonMapper {

    private final Gson gson;

    @Inject
    public PaymentCountryJsonMapper() {
        gson = new GsonBuilder().create();
    }

    /**
     * Gson returns null for null or empty input and leaves data null when the key is absent.
     */
    public PaymentCountriesEntity transform(String jsonResponse) {
        PaymentCountriesEntity entity;
        entity = gson.fromJson(jsonResponse, PaymentCountriesEntity.class);

        return entity;
    }
}
