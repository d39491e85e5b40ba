/*
 * Converts parsed country entities into domain PaymentCountry objects, one for each entry, keeping
 * the list order.
 */
package com.dalnoren.data.entity.payment_country.mapper;

import com.dalnoren.data.entity.payment_country.PaymentCountriesEntity;
import com.dalnoren.data.entity.payment_country.PaymentCountryEntity;
import com.dalnoren.domain.entity.PaymentCountry;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PaymentCountryDataMapper {

    @Inject
    public PaymentCountryDataMapper() {
    }

    /**
     * Presizes the result to the input count. A null data list throws NullPointerException, and an
     * empty one yields an empty list.
     */
    public List<PaymentCountry> transform(PaymentCountriesEntity countryEntities) {
        List<PaymentCountry> countries;

        countries = new ArrayList<>(countryEntities.data.size());
        for (PaymentCountryEntity entity : countryEntities.data) {
            countries.add(transform(entity));
        }

        return countries;
    }

    /**
     * Copies name and cca2 across without checks, so null values pass through unchanged.
     */
    public PaymentCountry transform(PaymentCountryEntity countryEntity) {
        return new PaymentCountry(countryEntity.name, countryEntity.cca2);
    }
}
