/*
 * Passes a user's personal, address and bank details to the user repository as payment
 * information. buildUseCaseObservable hands the whole Params object to setPaymentInfo and returns
 * that observable unchanged, while the UseCase base class gets the executor and the post-execution
 * thread. Params extends SecurityParams and is a bag of eighteen strings, filled once by its
 * constructor and read through getters.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * This use case sends payment info to the {@link UserRepository}
 */
public class SetPaymentInfo extends UseCase<Void, SetPaymentInfo.Params> {

    /**
     * Not final, but only the constructor assigns it.
     */
    private UserRepository mUserRepository;

    @Inject
    SetPaymentInfo(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserRepository userRepository) {
        super(threadExecutor, postExecutionThread);
        mUserRepository = userRepository;
    }

    @Override
    public Observable<Void> buildUseCaseObservable(Params params) {
        // RxJava, as imported here, rejects null items, and Void has no instances, so this
        // observable cannot emit items; callers can only react to completion or error.
        return mUserRepository.setPaymentInfo(params);
    }

    /**
     * There are no setters, so the values stay as the constructor set them.
     */
    public static class Params extends SecurityParams {
        private String mFirstName;
        private String mLastName;
        private String mGender;
        private String mNationality;
        /**
         * Holds the date of birth; getDateOfBirth returns this field.
         */
        private String mDate;
        private String mStreet;
        private String mStreetNumber;
        private String mCity;
        private String mPostalCode;
        private String mCountry;
        private String mOwnerName;
        private String mCountryCode;
        private String mIban;
        private String mAccountNumber;
        private String mBic;
        private String mBankName;
        private String mBankCity;
        private String mBankLocationId;

        /**
         * All eighteen parameters are Strings, so the compiler cannot catch two arguments passed
         * in swapped order, and callers must follow this exact sequence: for example, iban comes
         * before accountNumber, and bic before bankName. No value is checked or normalised, so
         * nulls and empty strings are stored as given.
         */
        public Params(String firstName, String lastName, String gender, String nationality, String date, String street, String streetNumber, String city, String postalCode, String country, String ownerName, String countryCode, String iban, String accountNumber, String bic, String bankName, String bankCity, String bankLocationId) {
            mFirstName = firstName;
            mLastName = lastName;
            mGender = gender;
            mNationality = nationality;
            mDate = date;
            mStreet = street;
            mStreetNumber = streetNumber;
            mCity = city;
            mPostalCode = postalCode;
            mCountry = country;
            mOwnerName = ownerName;
            mCountryCode = countryCode;
            mIban = iban;
            mAccountNumber = accountNumber;
            mBic = bic;
            mBankName = bankName;
            mBankCity = bankCity;
            mBankLocationId = bankLocationId;
        }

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
            return mDate;
        }

        public String getStreet() {
            return mStreet;
        }

        public String getStreetNumber() {
            return mStreetNumber;
        }

        public String getCity() {
            return mCity;
        }

        public String getPostalCode() {
            return mPostalCode;
        }

        public String getCountry() {
            return mCountry;
        }

        public String getOwnerName() { return mOwnerName; }

        public String getCountryCode() { return mCountryCode; }

        public String getIban() { return mIban; }

        public String getAccountNumber() { return mAccountNumber; }

        public String getBic() { return mBic; }

        public String getBankName() { return mBankName; }

        public String getBankCity() { return mBankCity; }

        public String getBankLocationId() { return mBankLocationId; }

    }
}
