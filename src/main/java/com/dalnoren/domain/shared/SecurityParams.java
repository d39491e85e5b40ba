package com.dalnoren.domain.shared;

import com.dalnoren.domain.entity.Token;

/**
 * Base of the Params that need an authenticated call. The caller sets the token just before the
 * use case runs; a bare instance serves calls that need the token alone.
 */
public class SecurityParams {
    private Token token;

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }
}
