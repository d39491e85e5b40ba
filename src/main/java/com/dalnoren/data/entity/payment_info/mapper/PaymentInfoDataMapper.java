/*
 * Turns a parsed PaymentInfoEntity into the domain PaymentInfo. It builds the Address and Bank
 * first, then passes them with the personal fields to the PaymentInfo constructor. The method is
 * static, so no instance or injection is needed.
 */
package com.dalnoren.data.entity.payment_info.mapper;

import com.dalnoren.data.entity.payment_info.PaymentInfoEntity;
import com.dalnoren.domain.entity.PaymentInfo;

public class PaymentInfoDataMapper {
    public static PaymentInfo transform(PaymentInfoEntity entity) {
        PaymentInfo info;
        PaymentInfo.Address address;
        PaymentInfo.Bank bank;
        PaymentInfoEntity.Address aData;
        PaymentInfoEntity.Bank bData;

        // entity.data and both nested objects must be non-null, because their fields are read
        // without checks; a response lacking address or bank throws NullPointerException.
        aData = entity.data.address;
        bData = entity.data.bank;

        // Arguments are positional, so their order must match the domain constructors exactly;
        // swapping two string fields still compiles but mixes up the values.
        address = new PaymentInfo.Address(
                aData.street,
                aData.street_number,
                aData.city,
                aData.postal_code,
                aData.country
        );

        bank = new PaymentInfo.Bank(
                bData.owner_name,
                bData.country_code,
                bData.iban,
                bData.account_number,
                bData.bic,
                bData.bank_name,
                bData.bank_city,
                bData.bank_location_id
        );

        info = new PaymentInfo(
                entity.data.first_name,
                entity.data.last_name,
                entity.data.gender,
                entity.data.nationality,
                entity.data.dob,
                address,
                bank
        );

        return info;

    }
}
