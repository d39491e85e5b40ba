/*
 * Reduces a parsed nature-support response to its amount, read from the data block.
 */
package com.dalnoren.data.entity.feed.mapper;

import com.dalnoren.data.entity.feed.NatureSupportEntity;

public class NatureSupportDataMapper {

   public static double transformEntity(NatureSupportEntity entity){
        return entity.data.amount;
    }
}
