/*
 * Immutable price entry: an id and two double amounts, the price and the nature support price,
 * fixed at construction.
 */
package com.dalnoren.domain.entity;

public class Price {
    private int mId;
    private double mPrice;
    private double mNatureSupportPrice;

    public Price(int id, double price, double natureSupportPrice) {
        mId = id;
        mPrice = price;
        mNatureSupportPrice = natureSupportPrice;
    }

    public int getId() {
        return mId;
    }

    public double getPrice() {
        return mPrice;
    }

    public double getNatureSupportPrice() {
        return mNatureSupportPrice;
    }
}
