package com.dalnoren.data.entity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Parses a JSON string with Gson into the type given to the constructor (T alone is erased at run
 * time). The builder keeps null fields when writing JSON.
 */
public class JsonMapper<T> {

    private Gson gson;
    private final Type tokenType;

    public JsonMapper(Type tokenType) {
        gson = new GsonBuilder().serializeNulls().create();
        this.tokenType = tokenType;
    }

    public T transform(String responseJson) {
        return gson.fromJson(responseJson, tokenType);
    }
}
