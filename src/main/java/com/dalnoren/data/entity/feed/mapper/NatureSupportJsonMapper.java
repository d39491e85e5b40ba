/*
 * Parses a nature-support JSON response into a NatureSupportEntity with its own Gson instance,
 * producing the entity that NatureSupportDataMapper reads its amount from.
 */
package com.dalnoren.data.entity.feed.mapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnoren.data.entity.feed.NatureSupportEntity;

import javax.inject.Inject;

public class NatureSupportJsonMapper {

    private final Gson mGson;

    @Inject
    public NatureSupportJsonMapper() {
        // serializeNulls has no effect on fromJson; a null or empty response parses to null.
        this.mGson = new GsonBuilder().serializeNulls().create();
    }

    public NatureSupportEntity transformEntity(String natureSupportResponse) {
        return this.mGson.fromJson(natureSupportResponse, NatureSupportEntity.class);
    }
}
