/*
 * Factory that produces a PromoPresenter by pulling a SecurityManager and an ApplyPromocode from
 * their providers and passing them to PromoModule.providePresenter. DaggerPromoComponent creates
 * it through create(), and the members injector reaches get() through the presenter provider.
 */
package com.dalnoren.presentation.promo.injection;

import com.dalnoren.domain.interactor.ApplyPromocode;
import com.dalnoren.presentation.promo.presenter.PromoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PromoModule_ProvidePresenterFactory implements Factory<PromoPresenter> {
  private final PromoModule module;

  private final Provider<com.dalnoren.presentation.shared.security.SecurityManager>
      securityManagerProvider;

  private final Provider<ApplyPromocode> applyPromocodeProvider;

  public PromoModule_ProvidePresenterFactory(
      PromoModule module,
      Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider,
      Provider<ApplyPromocode> applyPromocodeProvider) {
    // Null arguments are caught only by these asserts, which run only when assertions are enabled;
    // otherwise a null surfaces later inside get().
    assert module != null;
    this.module = module;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert applyPromocodeProvider != null;
    this.applyPromocodeProvider = applyPromocodeProvider;
  }

  /**
   * Each call fetches fresh values from both providers before invoking the module, so a new
   * presenter is built per call. A null return from the module is rejected with the given message.
   */
  @Override
  public PromoPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(securityManagerProvider.get(), applyPromocodeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PromoPresenter> create(
      PromoModule module,
      Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider,
      Provider<ApplyPromocode> applyPromocodeProvider) {
    return new PromoModule_ProvidePresenterFactory(
        module, securityManagerProvider, applyPromocodeProvider);
  }

  /**
   * Proxies {@link PromoModule#providePresenter(com.dalnoren.presentation.shared.security.SecurityManager,
   * ApplyPromocode)}.
   */
  public static PromoPresenter proxyProvidePresenter(
      PromoModule instance,
      com.dalnoren.presentation.shared.security.SecurityManager securityManager,
      ApplyPromocode applyPromocode) {
    // Unlike get(), this calls the module directly with the supplied values and does not check the
    // result for null.
    return instance.providePresenter(securityManager, applyPromocode);
  }
}
