/*
 * Builds UserCacheImpl instances for Dagger. Each get() pulls a context, a shared-preferences
 * wrapper, a payment-country JSON mapper and a thread executor from their providers, passes them
 * to the constructor, and then runs the members injector on the new object before returning it.
 * The providers are kept for the factory's lifetime and queried again on every get(), so each call
 * yields a new instance.
 */
package com.dalnoren.data.cache;

import android.content.Context;

import com.dalnoren.data.entity.payment_country.mapper.PaymentCountryJsonMapper;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserCacheImpl_Factory implements Factory<UserCacheImpl> {
  private final MembersInjector<UserCacheImpl> userCacheImplMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<ISharedPreferences> sharedPreferencesProvider;
  private final Provider<PaymentCountryJsonMapper> paymentCountryJsonMapperProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;

  public UserCacheImpl_Factory(
      MembersInjector<UserCacheImpl> userCacheImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<PaymentCountryJsonMapper> paymentCountryJsonMapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled;
    // otherwise a null is stored and fails later in get().
    assert userCacheImplMembersInjector != null;
    this.userCacheImplMembersInjector = userCacheImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert paymentCountryJsonMapperProvider != null;
    this.paymentCountryJsonMapperProvider = paymentCountryJsonMapperProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public UserCacheImpl get() {
    // Constructor injection runs first and member injection second, so injected fields are set
    // only after the constructor has finished; the instance returned by injectMembers is the one
    // handed back.
    return MembersInjectors.injectMembers(
        userCacheImplMembersInjector,
        new UserCacheImpl(
            contextProvider.get(),
            sharedPreferencesProvider.get(),
            paymentCountryJsonMapperProvider.get(),
            threadExecutorProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor, typed as the Factory interface.
   */
  public static Factory<UserCacheImpl> create(
      MembersInjector<UserCacheImpl> userCacheImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<PaymentCountryJsonMapper> paymentCountryJsonMapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new UserCacheImpl_Factory(
        userCacheImplMembersInjector,
        contextProvider,
        sharedPreferencesProvider,
        paymentCountryJsonMapperProvider,
        threadExecutorProvider);
  }
}
