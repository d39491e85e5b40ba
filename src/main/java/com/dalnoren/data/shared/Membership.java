/*
 * Lists the two membership tiers, each with a name string, description, price and nature-support
 * amount. fromString finds a tier by that name string and throws a RuntimeException when none
 * matches.
 */
package com.dalnoren.data.shared;

public enum Membership {

    CLASSIC("SKG_LICENCE_CLASSIC_001", "Classic membership", 7.99, 3.99),
    PREMIUM("SKG_LICENCE_PREMIUM_001", "Premium membership", 9.99, 4.99);

    /**
     * Separate from Enum.name(), which still returns CLASSIC or PREMIUM; fromString compares
     * against this field.
     */
    public final String name;
    public final String description;
    public final Double price;
    public final Double natureSupport;

    Membership(String name, String description, double price, double natureSupport) {
        this.name = name;
        this.description = description;
        this.price = price;
        this.natureSupport = natureSupport;
    }

    public static Membership fromString(String membership) {
        for (Membership i : values()) {
            if (i.name.equals(membership)) {
                return i;
            }
        }
        throw new RuntimeException("Trying to parse not membership from string");
    }

}
