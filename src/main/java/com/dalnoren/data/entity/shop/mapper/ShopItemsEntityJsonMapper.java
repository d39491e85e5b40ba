/*
 * Parses a shop JSON response string into a ShopItemsEntity with a Gson instance created once and
 * kept final.
 */
package com.dalnoren.data.entity.shop.mapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnoren.data.entity.shop.ShopItemsEntity;

import javax.inject.Inject;

public class ShopItemsEntityJsonMapper {

    private final Gson gson;

    @Inject
    public ShopItemsEntityJsonMapper() {
        gson = new GsonBuilder().serializeNulls().create();
    }

    public ShopItemsEntity transform(String responseJson) {
        // Malformed JSON makes Gson throw JsonSyntaxException.
        return gson.fromJson(responseJson, ShopItemsEntity.class);
    }
}
