package com.dalnoren.data.entity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Parses a JSON string with Gson. The builder keeps null fields when writing JSON.
 */
public class JsonMapper<T> {

    private Gson gson;

    public JsonMapper() {
        gson = new GsonBuilder().serializeNulls().create();
    }

    public T transform(String responseJson) {
        Type tokenType = new TypeToken<T>() {
        }.getType();
        return gson.fromJson(responseJson, tokenType);
    }
}
