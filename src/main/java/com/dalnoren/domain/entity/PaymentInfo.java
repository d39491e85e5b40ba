/*
 * Groups the personal, postal and bank details of a payment profile into one object built in a
 * single constructor call. Most fields are fixed after construction. Only the date of birth, the
 * nationality and the bank's country code can change later, through setters. Address and Bank are
 * static nested value types, so they are created on their own and passed in. Every value, gender
 * and date of birth included, is kept as a plain string with no parsing or checks.
 */
package com.dalnoren.domain.entity;

public class PaymentInfo {
    private String mFirstName;
    private String mLastName;
    /**
     * Held as free text rather than the Gender enum, so any string passes through unchanged.
     */
    private String mGender;
    private String mNationality;
    /**
     * Stored as given; no date format is enforced here.
     */
    private String mDateOfBirth;
    private Address mAddress;
    private Bank mBank;

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getGender() {
        return mGender;
    }

    public String getNationality() {
        return mNationality;
    }

    public String getDateOfBirth() {
        return mDateOfBirth;
    }

    public Address getAddress() {
        return mAddress;
    }

    public Bank getBank() {
        return mBank;
    }

    public void setDateOfBirth(String dateOfBirth) {
        mDateOfBirth = dateOfBirth;
    }

    public void setNationality(String nationality) {
        mNationality = nationality;
    }

    /**
     * Arguments map one-to-one to fields in the listed order, and nulls are stored as they are.
     */
    public PaymentInfo(String firstName,String lastName, String gender, String nationality,
                       String dateOfBirth, Address address, Bank bank) {
        mFirstName = firstName;
        mLastName = lastName;
        mGender = gender;
        mNationality = nationality;
        mDateOfBirth = dateOfBirth;
        mAddress = address;
        mBank = bank;
    }

    /**
     * Immutable postal address; all five parts are set once by the constructor.
     */
    public static class Address {
        private String mStreet;
        private String mHouseNumber;
        private String mCity;
        private String mPostalCode;
        private String mCountryCode;

        public Address(String street, String houseNumber, String city,
                       String postalCode, String countryCode) {
            mStreet = street;
            mHouseNumber = houseNumber;
            mCity = city;
            mPostalCode = postalCode;
            mCountryCode = countryCode;
        }

        public String getStreet() {
            return mStreet;
        }

        public String getHouseNumber() {
            return mHouseNumber;
        }

        public String getCity() {
            return mCity;
        }

        public String getPostalCode() {
            return mPostalCode;
        }

        public String getCountryCode() {
            return mCountryCode;
        }
    }

    /**
     * Holds the account holder and bank identifiers. Only the country code is mutable, through
     * setCountrycode.
     */
    public static class Bank {
        private String mOwnerName;
        private String mCountrycode;
        /**
         * Both an IBAN and a plain account number are stored, and nothing here requires either one
         * to be present.
         */
        private String mIban;
        private String mAccountNumber;
        private String mBic;
        private String mBankName;
        private String mBankCity;
        private String mBankLocationId;

        public Bank(String ownerName, String countrycode, String iban, String accountNumber, String bic,
                    String bankName, String bankCity, String bankLocationId) {
            mOwnerName = ownerName;
            mCountrycode = countrycode;
            mIban = iban;
            mAccountNumber = accountNumber;
            mBic = bic;
            mBankName = bankName;
            mBankCity = bankCity;
            mBankLocationId = bankLocationId;
        }

        public String getOwnerName() {
            return mOwnerName;
        }

        public String getCountrycode() {
            return mCountrycode;
        }

        public String getIban() {
            return mIban;
        }

        public String getAccountNumber() {
            return mAccountNumber;
        }

        public String getBic() {
            return mBic;
        }

        public String getBankName() {
            return mBankName;
        }

        public String getBankCity() {
            return mBankCity;
        }

        public String getBankLocationId() {
            return mBankLocationId;
        }

        public void setCountrycode(String countrycode) {
            mCountrycode = countrycode;
        }
    }
}
