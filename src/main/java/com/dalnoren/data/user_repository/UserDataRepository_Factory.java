/*
 * Builds UserDataRepository instances for Dagger by taking a data store factory, a user entity
 * mapper and a payment country mapper from providers each time get() is called. The static create
 * method wraps the three providers in a factory. newUserDataRepository builds a repository
 * straight from dependencies that are already resolved, with no providers involved.
 */
package com.dalnoren.data.user_repository;

import com.dalnoren.data.entity.payment_country.mapper.PaymentCountryDataMapper;
import com.dalnoren.data.entity.user.mapper.UserEntityDataMapper;
import com.dalnoren.data.user_repository.datasource.UserDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataRepository_Factory implements Factory<UserDataRepository> {
  private final Provider<UserDataStoreFactory> dataStoreFactoryProvider;

  private final Provider<UserEntityDataMapper> userEntityDataMapperProvider;

  private final Provider<PaymentCountryDataMapper> paymentCountryDataMapperProvider;

  public UserDataRepository_Factory(
      Provider<UserDataStoreFactory> dataStoreFactoryProvider,
      Provider<UserEntityDataMapper> userEntityDataMapperProvider,
      Provider<PaymentCountryDataMapper> paymentCountryDataMapperProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled;
    // otherwise a null provider is stored and fails with a NullPointerException on the first
    // get().
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    assert userEntityDataMapperProvider != null;
    this.userEntityDataMapperProvider = userEntityDataMapperProvider;
    assert paymentCountryDataMapperProvider != null;
    this.paymentCountryDataMapperProvider = paymentCountryDataMapperProvider;
  }

  @Override
  public UserDataRepository get() {
    // Every call asks all three providers again, so whether repositories share their store factory
    // and mappers depends on how those providers are scoped; arguments follow the constructor
    // order of store factory, user mapper, then payment country mapper.
    return new UserDataRepository(
        dataStoreFactoryProvider.get(),
        userEntityDataMapperProvider.get(),
        paymentCountryDataMapperProvider.get());
  }

  public static Factory<UserDataRepository> create(
      Provider<UserDataStoreFactory> dataStoreFactoryProvider,
      Provider<UserEntityDataMapper> userEntityDataMapperProvider,
      Provider<PaymentCountryDataMapper> paymentCountryDataMapperProvider) {
    return new UserDataRepository_Factory(
        dataStoreFactoryProvider, userEntityDataMapperProvider, paymentCountryDataMapperProvider);
  }

  public static UserDataRepository newUserDataRepository(
      UserDataStoreFactory dataStoreFactory,
      UserEntityDataMapper userEntityDataMapper,
      PaymentCountryDataMapper paymentCountryDataMapper) {
    return new UserDataRepository(dataStoreFactory, userEntityDataMapper, paymentCountryDataMapper);
  }
}
