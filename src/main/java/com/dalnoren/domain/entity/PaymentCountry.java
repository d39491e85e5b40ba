/*
 * Immutable pair of a country's name and its CCA2 value, both set once by the constructor and only
 * read afterwards.
 */
package com.dalnoren.domain.entity;

public class PaymentCountry {
    private String mName;
    private String mCCA2;

    public PaymentCountry(String name, String CCA2) {
        mName = name;
        mCCA2 = CCA2;
    }

    public String getName() {
        return mName;
    }

    public String getCCA2() {
        return mCCA2;
    }
}
