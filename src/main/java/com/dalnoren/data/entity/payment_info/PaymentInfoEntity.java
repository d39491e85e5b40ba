/*
 * Mirrors the payment info JSON: a top-level data object holds personal fields plus nested address
 * and bank objects. Each field is bound to its snake_case key by @SerializedName.
 * PaymentInfoJsonMapper parses responses into these classes and also fills Data to build the
 * outgoing request.
 */
package com.dalnoren.data.entity.payment_info;

import com.google.gson.annotations.SerializedName;

public class PaymentInfoEntity {

    @SerializedName("data")
    public Data data;

    /**
     * Every value, dob included, is kept as a raw string; no date or number parsing happens here.
     */
    public static class Data {
        @SerializedName("first_name")
        public String first_name;
        @SerializedName("last_name")
        public String last_name;
        @SerializedName("gender")
        public String gender;
        @SerializedName("nationality")
        public String nationality;
        @SerializedName("dob")
        public String dob;
        @SerializedName("address")
        public Address address;
        @SerializedName("bank")
        public Bank bank;
    }

    /**
     * Read from data.address; any key missing from the JSON leaves its field null.
     */
    public static class Address {
        @SerializedName("street")
        public String street;
        @SerializedName("street_number")
        public String street_number;
        @SerializedName("city")
        public String city;
        @SerializedName("postal_code")
        public String postal_code;
        @SerializedName("country")
        public String country;
    }

    /**
     * Read from data.bank; iban and account_number are separate fields, and either may be null
     * when its key is absent.
     */
    public static class Bank {
        @SerializedName("owner_name")
        public String owner_name;
        @SerializedName("country_code")
        public String country_code;
        @SerializedName("iban")
        public String iban;
        @SerializedName("account_number")
        public String account_number;
        @SerializedName("bic")
        public String bic;
        @SerializedName("bank_name")
        public String bank_name;
        @SerializedName("bank_city")
        public String bank_city;
        @SerializedName("bank_location_id")
        public String bank_location_id;
    }
}
