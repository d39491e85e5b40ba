package com.dalnoren.domain.entity;

import java.io.Serializable;

/**
 * Access token of the signed-in user. Serializable so it can be kept in a Bundle; two tokens are
 * equal when their strings are.
 */
public class Token implements Serializable {
    private final String token;

    public Token(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Token other = (Token) o;

        return token != null ? token.equals(other.token) : other.token == null;
    }

    @Override
    public int hashCode() {
        return token != null ? token.hashCode() : 0;
    }
}
