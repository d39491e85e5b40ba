package com.dalnoren.data.entity.token;

import com.google.gson.annotations.SerializedName;

/**
 * Gson entity of the auth token answer: {"token": "..."}.
 */
public class TokenEntity {

    @SerializedName("token")
    private String token;

    public TokenEntity() {
    }

    public TokenEntity(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
