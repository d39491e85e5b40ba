/*
 * Parses location-chat JSON into either the paged list entity or a single-chat entity, sharing one
 * Gson instance.
 */
package com.dalnoren.data.entity.locationchats.mapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dalnoren.data.entity.locationchats.LocationChatEntity;
import com.dalnoren.data.entity.locationchats.LocationChatsEntity;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class LocationChatsJsonMapper {

    private final Gson gson;

    @Inject
    public LocationChatsJsonMapper() {
        this.gson = new GsonBuilder().serializeNulls().create();
    }

    public LocationChatsEntity transformList(String locationChatsEntityResponse) {
        // For a plain non-generic class, the TypeToken yields the same Type as
        // LocationChatsEntity.class, so parsing behaves as it would with a class literal.
        final Type locationChatsEntityType = new TypeToken<LocationChatsEntity>() {
        }.getType();
        return this.gson.fromJson(locationChatsEntityResponse, locationChatsEntityType);
    }

    public LocationChatEntity transform(String locationChatEntityResponse) {
        // The same TypeToken pattern, applied to the single-chat wrapper entity.
        final Type locationChatsEntityType = new TypeToken<LocationChatEntity>() {
        }.getType();
        return this.gson.fromJson(locationChatEntityResponse, locationChatsEntityType);
    }
}
