/*
 * Converts HideUntil to and from JSON with one Gson instance; the two transform overloads are
 * inverses of each other.
 */
package com.dalnoren.data.entity.hide_until.mapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnoren.data.entity.hide_until.HideUntil;

import javax.inject.Inject;

public class HiddenUntilJsonMapper {

    private final Gson gson;

    @Inject
    public HiddenUntilJsonMapper() {
        // With serializeNulls, a null hidden_until is written as "hidden_until":null instead of
        // being left out.
        this.gson = new GsonBuilder().serializeNulls().create();
    }

    public String transform(HideUntil hideUntil) {
        return this.gson.toJson(hideUntil);
    }

    public HideUntil transform(String hideUntilJson) {
        return this.gson.fromJson(hideUntilJson, HideUntil.class);
    }
}
