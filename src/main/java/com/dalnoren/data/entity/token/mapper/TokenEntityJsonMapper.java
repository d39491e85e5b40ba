package com.dalnoren.data.entity.token.mapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalnoren.data.entity.token.TokenEntity;

import java.lang.reflect.Type;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Class used to transform from Strings representing json to valid objects.
 */
@Singleton
public class TokenEntityJsonMapper {

    private final Gson gson;

    @Inject
    public TokenEntityJsonMapper() {
        this.gson = new Gson();
    }

    /**
     * Transform from valid json string into a TokenEntity.
     *
     * @param tokenJsonResponse A json representing a token profile.
     * @return {@link TokenEntity}.
     */
    public TokenEntity transform(String tokenJsonResponse) {
        // The anonymous TypeToken subclass captures TokenEntity as a reflective Type for Gson.
        final Type tokenEntityType = new TypeToken<TokenEntity>() {
        }.getType();
        // A null or empty string yields null rather than an exception, so callers must check the
        // result.
        return this.gson.fromJson(tokenJsonResponse, tokenEntityType);
    }
}
