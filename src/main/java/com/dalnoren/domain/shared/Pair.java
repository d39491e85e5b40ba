/*
 * Holds a key and a value that are set once in the constructor and then only read through getters;
 * either may be null.
 */
package com.dalnoren.domain.shared;

public class Pair<KEY, VALUE> {
    private KEY mKey;
    private VALUE mValue;

    public Pair(KEY key, VALUE value) {
        this.mKey = key;
        this.mValue = value;
    }

    public KEY getKey() {
        return mKey;
    }

    public VALUE getValue() {
        return mValue;
    }
}
