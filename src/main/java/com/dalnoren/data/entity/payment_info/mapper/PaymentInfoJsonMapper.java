/*
 * Converts payment info both ways. transform parses a response into PaymentInfoEntity, and
 * createMessageBody fills the entity classes from eighteen strings and serializes them into a JSON
 * request body. Both use one Gson instance configured with serializeNulls.
 */
package com.dalnoren.data.entity.payment_info.mapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnoren.data.entity.payment_info.PaymentInfoEntity;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PaymentInfoJsonMapper {

    private final Gson mGson;

    @Inject
    public PaymentInfoJsonMapper() {
        // serializeNulls makes toJson write every key, so a null bic is sent as "bic":null rather
        // than left out.
        mGson = new GsonBuilder().serializeNulls().create();
    }

    public PaymentInfoEntity transform(String jsonResponse) {
        return mGson.fromJson(jsonResponse, PaymentInfoEntity.class);
    }

    /**
     * countryA goes to the address's country and countryB to the bank's country_code. Every
     * parameter is a positional String, so callers must keep this exact order.
     */
    public RequestBody createMessageBody(String firstName,
                                         String lastName,
                                         String gender,
                                         String nationality,
                                         String dateOfBirth,
                                         String street,
                                         String strNumber,
                                         String city,
                                         String postal,
                                         String countryA,
                                         String owner,
                                         String countryB,
                                         String iban,
                                         String accNumber,
                                         String bic,
                                         String bankName,
                                         String bankCity,
                                         String bankLocation
    ) {
        PaymentInfoEntity.Address aAddress = new PaymentInfoEntity.Address();
        aAddress.street = street;
        aAddress.street_number = strNumber;
        aAddress.city = city;
        aAddress.postal_code = postal;
        aAddress.country = countryA;

        PaymentInfoEntity.Bank aBank = new PaymentInfoEntity.Bank();
        aBank.owner_name = owner;
        aBank.country_code = countryB;
        aBank.iban = iban;
        aBank.account_number = accNumber;
        aBank.bic = bic;
        aBank.bank_name = bankName;
        aBank.bank_city = bankCity;
        aBank.bank_location_id = bankLocation;


        PaymentInfoEntity.Data aData = new PaymentInfoEntity.Data();
        aData.first_name = firstName;
        aData.last_name = lastName;
        aData.gender = gender;
        aData.nationality = nationality;
        aData.dob = dateOfBirth;
        aData.address = aAddress;
        aData.bank = aBank;

        // Serializes Data itself rather than a PaymentInfoEntity, so the body's top level holds
        // first_name, address, bank and the rest without the data wrapper that transform reads.
        String json = mGson.toJson(aData);

        // The charset in this media type also makes RequestBody.create encode the JSON string as
        // UTF-8.
        MediaType JSON
                = MediaType.parse("application/json; charset=utf-8");

        return RequestBody.create(JSON, json);
    }
}
