/*
 * Converts Gson-parsed price entities into domain Price objects, either one entry at a time or a
 * whole list kept in the same order.
 */
package com.dalnoren.data.entity.price.mapper;

import com.dalnoren.data.entity.price.PriceEntity;
import com.dalnoren.data.entity.price.PricesEntity;
import com.dalnoren.domain.entity.Price;

import java.util.ArrayList;
import java.util.List;

public class PriceDataMapper {

    public PriceDataMapper() {

    }

    public static Price transform(PriceEntity priceEntity) {
        return new Price(priceEntity.id, priceEntity.price, priceEntity.nature_price_support);
    }

    public static List<Price> transform(PricesEntity priceResults) {
        // Sized to the data list up front; an empty data list yields an empty result, while a null
        // one throws NullPointerException here.
        List<Price> priceList = new ArrayList<>(priceResults.data.size());
        for (PriceEntity priceEntity : priceResults.data) {
            Price price = transform(priceEntity);
            priceList.add(price);
        }
        return priceList;
    }
}
