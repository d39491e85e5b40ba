/*
 * Dagger factory with one shared instance that creates a new PaymentCountryJsonMapper on each
 * get(), since the mapper needs no dependencies.
 */
package com.dalnoren.data.entity.payment_country.mapper;

import dagger.internal.Factory;

public final class PaymentCountryJsonMapper_Factory implements Factory<PaymentCountryJsonMapper> {
  private static final PaymentCountryJsonMapper_Factory INSTANCE = new PaymentCountryJsonMapper_Factory();

  @Override
  public PaymentCountryJsonMapper get() {
    return new PaymentCountryJsonMapper();
  }

  public static Factory<PaymentCountryJsonMapper> create() {
    return INSTANCE;
  }
}
