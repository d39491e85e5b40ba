/*
 * Parses a JSON response string into a PricesEntity, using a Gson instance built once per mapper.
 */
package com.dalnoren.data.entity.price.mapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnoren.data.entity.price.PricesEntity;

import javax.inject.Inject;

public class PriceJsonMapper {

    private Gson mGson;

    @Inject
    public PriceJsonMapper() {
        mGson = new GsonBuilder().serializeNulls().create();
    }

    public PricesEntity transform(String productJsonResponse){
        // Malformed JSON makes Gson throw JsonSyntaxException, and a null string gives a null
        // result.
        return mGson.fromJson(productJsonResponse, PricesEntity.class);
    }
}
