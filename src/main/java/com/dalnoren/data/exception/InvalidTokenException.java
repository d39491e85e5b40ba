package com.dalnoren.data.exception;

import com.dalnoren.domain.entity.Token;

/**
 * Exception throw by the application when a token is invalid somehow
 */
public class InvalidTokenException extends Throwable {

    private Token token;

    /**
     * Keeps the rejected token so handlers can read it back through getToken.
     */
    public InvalidTokenException(Token expiredToken) {
        token = expiredToken;
    }

    public Token getToken() {
        return token;
    }
}
