/*
 * Dagger factory that hands out one shared factory instance but creates a new
 * PaymentCountryDataMapper on each get(), since the mapper takes no dependencies.
 */
package com.dalnoren.data.entity.payment_country.mapper;

import dagger.internal.Factory;

public final class PaymentCountryDataMapper_Factory implements Factory<PaymentCountryDataMapper> {
  private static final PaymentCountryDataMapper_Factory INSTANCE = new PaymentCountryDataMapper_Factory();

  @Override
  public PaymentCountryDataMapper get() {
    return new PaymentCountryDataMapper();
  }

  public static Factory<PaymentCountryDataMapper> create() {
    return INSTANCE;
  }
}
