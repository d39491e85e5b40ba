/*
 * Dagger factory with one shared instance that creates a new PaymentInfoJsonMapper on each get(),
 * since the mapper takes no dependencies.
 */
package com.dalnoren.data.entity.payment_info.mapper;

import dagger.internal.Factory;

public final class PaymentInfoJsonMapper_Factory implements Factory<PaymentInfoJsonMapper> {
  private static final PaymentInfoJsonMapper_Factory INSTANCE = new PaymentInfoJsonMapper_Factory();

  @Override
  public PaymentInfoJsonMapper get() {
    return new PaymentInfoJsonMapper();
  }

  public static Factory<PaymentInfoJsonMapper> create() {
    return INSTANCE;
  }
}
