/*
 * Adapts Gson to the dual-cache CacheSerializer interface, turning cached strings into objects of
 * one fixed class and back, with null fields written out as JSON nulls.
 */
package com.dalnoren.data.cache.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vincentbrison.openlibraries.android.dualcache.CacheSerializer;

public class Serializer<T> implements CacheSerializer<T> {

    private final Gson gson;
    private final Class<T> clazz;

    public Serializer(Class<T> clazz) {
        this.clazz = clazz;
        gson = new GsonBuilder().serializeNulls().create();
    }

    @Override
    public T fromString(String data) {
        return gson.fromJson(data, clazz);
    }

    @Override
    public String toString(T object) {
        // A null object maps to a null string rather than the JSON text "null".
        return object != null ? gson.toJson(object, clazz) : null;
    }
}
