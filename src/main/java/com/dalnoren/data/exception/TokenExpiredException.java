package com.dalnoren.data.exception;

import com.dalnoren.domain.entity.Token;

/**
 * Exception thrown when the server rejects the token as expired (401/403).
 */
public class TokenExpiredException extends Exception {

    private final Token token;

    /**
     * Keeps the rejected token so the refresh can be made with it.
     */
    public TokenExpiredException(Token expiredToken) {
        token = expiredToken;
    }

    public Token getToken() {
        return token;
    }
}
