/*
 * Adapts PaymentInfoModule's provider method into a Factory that the dependency graph can call. It
 * holds the module and one Provider for each argument. Each get() pulls a value from every
 * provider, passes them to the module in order and rejects a null result. A static create method
 * builds the factory, and a static proxy method calls the module directly with ready-made
 * arguments.
 */
package com.dalnoren.presentation.paymentinfo.di;

import android.content.Context;

import com.dalnoren.domain.interactor.GetPaymentCountries;
import com.dalnoren.domain.interactor.GetPaymentInfo;
import com.dalnoren.domain.interactor.SetPaymentInfo;
import com.dalnoren.presentation.paymentinfo.presenter.PaymentInfoPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentInfoModule_ProvidePaymentInfoPresenterFactory
        implements Factory<PaymentInfoPresenter> {
  private final PaymentInfoModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GetPaymentCountries> getPaymentCountriesProvider;

  private final Provider<SetPaymentInfo> setPaymentInfoProvider;

  private final Provider<GetPaymentInfo> getPaymentInfoProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  public PaymentInfoModule_ProvidePaymentInfoPresenterFactory(
      PaymentInfoModule module,
      Provider<Context> contextProvider,
      Provider<GetPaymentCountries> getPaymentCountriesProvider,
      Provider<SetPaymentInfo> setPaymentInfoProvider,
      Provider<GetPaymentInfo> getPaymentInfoProvider,
      Provider<SecurityManager> securityManagerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert getPaymentCountriesProvider != null;
    this.getPaymentCountriesProvider = getPaymentCountriesProvider;
    assert setPaymentInfoProvider != null;
    this.setPaymentInfoProvider = setPaymentInfoProvider;
    assert getPaymentInfoProvider != null;
    this.getPaymentInfoProvider = getPaymentInfoProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
  }

  @Override
  public PaymentInfoPresenter get() {
    // Each call asks every provider again, so whether dependencies are shared depends on how each
    // provider is scoped. If the module returns null, this throws a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.providePaymentInfoPresenter(
            contextProvider.get(),
            getPaymentCountriesProvider.get(),
            setPaymentInfoProvider.get(),
            getPaymentInfoProvider.get(),
            securityManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory built from the same arguments as the constructor, typed as the Factory
   * interface.
   */
  public static Factory<PaymentInfoPresenter> create(
      PaymentInfoModule module,
      Provider<Context> contextProvider,
      Provider<GetPaymentCountries> getPaymentCountriesProvider,
      Provider<SetPaymentInfo> setPaymentInfoProvider,
      Provider<GetPaymentInfo> getPaymentInfoProvider,
      Provider<SecurityManager> securityManagerProvider) {
    return new PaymentInfoModule_ProvidePaymentInfoPresenterFactory(
        module,
        contextProvider,
        getPaymentCountriesProvider,
        setPaymentInfoProvider,
        getPaymentInfoProvider,
        securityManagerProvider);
  }

  /**
   * Calls the module method with arguments that are already resolved, skipping both the providers
   * and the null check done in get().
   */
  public static PaymentInfoPresenter proxyProvidePaymentInfoPresenter(
      PaymentInfoModule instance,
      Context context,
      GetPaymentCountries getPaymentCountries,
      SetPaymentInfo setPaymentInfo,
      GetPaymentInfo getPaymentInfo,
      SecurityManager securityManager) {
    return instance.providePaymentInfoPresenter(
        context, getPaymentCountries, setPaymentInfo, getPaymentInfo, securityManager);
  }
}
