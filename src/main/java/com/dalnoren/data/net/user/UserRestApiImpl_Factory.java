/*
 * Supplies UserRestApiImpl instances for Dagger. get() passes a context and three JSON mappers
 * from its providers to the constructor, then hands the new object to the members injector.
 * create() wraps the constructor for callers that want a Factory.
 */
package com.dalnoren.data.net.user;

import android.content.Context;

import com.dalnoren.data.entity.payment_info.mapper.PaymentInfoJsonMapper;
import com.dalnoren.data.entity.token.mapper.TokenEntityJsonMapper;
import com.dalnoren.data.entity.user.mapper.UserEntityJsonMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserRestApiImpl_Factory implements Factory<UserRestApiImpl> {
  private final MembersInjector<UserRestApiImpl> userRestApiImplMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<UserEntityJsonMapper> userEntityJsonMapperProvider;
  private final Provider<TokenEntityJsonMapper> tokenEntityJsonMapperProvider;
  private final Provider<PaymentInfoJsonMapper> paymentInfoJsonMapperProvider;

  public UserRestApiImpl_Factory(
      MembersInjector<UserRestApiImpl> userRestApiImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<UserEntityJsonMapper> userEntityJsonMapperProvider,
      Provider<TokenEntityJsonMapper> tokenEntityJsonMapperProvider,
      Provider<PaymentInfoJsonMapper> paymentInfoJsonMapperProvider) {
    // Asserts run only when assertions are enabled. Otherwise a null argument goes unnoticed until
    // get() dereferences it and throws a NullPointerException.
    assert userRestApiImplMembersInjector != null;
    this.userRestApiImplMembersInjector = userRestApiImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userEntityJsonMapperProvider != null;
    this.userEntityJsonMapperProvider = userEntityJsonMapperProvider;
    assert tokenEntityJsonMapperProvider != null;
    this.tokenEntityJsonMapperProvider = tokenEntityJsonMapperProvider;
    assert paymentInfoJsonMapperProvider != null;
    this.paymentInfoJsonMapperProvider = paymentInfoJsonMapperProvider;
  }

  @Override
  public UserRestApiImpl get() {
    // Each call builds a new UserRestApiImpl and asks every provider again, so sharing one
    // instance depends on scoping outside this class. Injected members are set only after the
    // constructor returns.
    return MembersInjectors.injectMembers(
        userRestApiImplMembersInjector,
        new UserRestApiImpl(
            contextProvider.get(),
            userEntityJsonMapperProvider.get(),
            tokenEntityJsonMapperProvider.get(),
            paymentInfoJsonMapperProvider.get()));
  }

  /**
   * Same result as the constructor, returned as the Factory interface.
   */
  public static Factory<UserRestApiImpl> create(
      MembersInjector<UserRestApiImpl> userRestApiImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<UserEntityJsonMapper> userEntityJsonMapperProvider,
      Provider<TokenEntityJsonMapper> tokenEntityJsonMapperProvider,
      Provider<PaymentInfoJsonMapper> paymentInfoJsonMapperProvider) {
    return new UserRestApiImpl_Factory(
        userRestApiImplMembersInjector,
        contextProvider,
        userEntityJsonMapperProvider,
        tokenEntityJsonMapperProvider,
        paymentInfoJsonMapperProvider);
  }
}
