/*
 * Parses a JSON response string into an EmojiSetCategoriesEntity, the input type
 * EmojiSetCategoriesDataMapper.transform expects, using one Gson instance built per mapper.
 */
package com.dalnoren.data.entity.emojisetcategory.mapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dalnoren.data.entity.emojisetcategory.EmojiSetCategoriesEntity;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class EmojiSetCategoriesJsonMapper {

    private final Gson gson;

    @Inject
    public EmojiSetCategoriesJsonMapper() {
        final GsonBuilder builder = new GsonBuilder();
        // serializeNulls only affects writing JSON, so parsing through fromJson behaves like a
        // default Gson.
        builder.serializeNulls();
        this.gson = builder.create();
    }

    /**
     * Transforms a json response string into a EmojiSetCategoriesEntity
     * @param responseJson response as json string
     * @return EmojiSetCategoriesEntity
     */
    public EmojiSetCategoriesEntity transform(String responseJson){
        EmojiSetCategoriesEntity emojiSetCategoriesEntity ;
        Type type = new TypeToken<EmojiSetCategoriesEntity>() {
        }.getType();

        // A null input yields null, and malformed JSON makes Gson throw JsonSyntaxException.
        emojiSetCategoriesEntity = this.gson.fromJson(responseJson, type);

        return emojiSetCategoriesEntity;
    }

}
