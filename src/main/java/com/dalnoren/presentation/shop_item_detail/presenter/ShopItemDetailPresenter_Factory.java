/*
 * Builds ShopItemDetailPresenter for Dagger. Each get call takes a fresh value from each of the
 * four providers, passes them to the constructor in order, then runs the members injector on the
 * new instance. create is the static entry that wires the providers in. Nothing is cached here, so
 * any scoping depends on how the factory is wrapped.
 */
package com.dalnoren.presentation.shop_item_detail.presenter;

import com.dalnoren.domain.interactor.PurchaseFree;
import com.dalnoren.domain.interactor.SetupPayment;
import com.dalnoren.domain.interactor.VerifyPayment;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShopItemDetailPresenter_Factory implements Factory<ShopItemDetailPresenter> {
  /**
   * Applies any field or method injection after construction; get runs it on each new presenter.
   */
  private final MembersInjector<ShopItemDetailPresenter> shopItemDetailPresenterMembersInjector;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<SetupPayment> setupPaymentProvider;

  private final Provider<VerifyPayment> verifyPaymentProvider;

  private final Provider<PurchaseFree> purchaseFreeProvider;

  public ShopItemDetailPresenter_Factory(
      MembersInjector<ShopItemDetailPresenter> shopItemDetailPresenterMembersInjector,
      Provider<SecurityManager> securityManagerProvider,
      Provider<SetupPayment> setupPaymentProvider,
      Provider<VerifyPayment> verifyPaymentProvider,
      Provider<PurchaseFree> purchaseFreeProvider) {
    // These null checks act only when the runtime has Java assertions enabled.
    assert shopItemDetailPresenterMembersInjector != null;
    this.shopItemDetailPresenterMembersInjector = shopItemDetailPresenterMembersInjector;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert setupPaymentProvider != null;
    this.setupPaymentProvider = setupPaymentProvider;
    assert verifyPaymentProvider != null;
    this.verifyPaymentProvider = verifyPaymentProvider;
    assert purchaseFreeProvider != null;
    this.purchaseFreeProvider = purchaseFreeProvider;
  }

  @Override
  public ShopItemDetailPresenter get() {
    // MembersInjectors.injectMembers injects the new instance and returns that same instance, so
    // callers get a fully injected presenter.
    return MembersInjectors.injectMembers(
        shopItemDetailPresenterMembersInjector,
        new ShopItemDetailPresenter(
            securityManagerProvider.get(),
            setupPaymentProvider.get(),
            verifyPaymentProvider.get(),
            purchaseFreeProvider.get()));
  }

  /**
   * Static entry that builds the factory from its injector and providers; it does nothing beyond
   * the constructor.
   */
  public static Factory<ShopItemDetailPresenter> create(
      MembersInjector<ShopItemDetailPresenter> shopItemDetailPresenterMembersInjector,
      Provider<SecurityManager> securityManagerProvider,
      Provider<SetupPayment> setupPaymentProvider,
      Provider<VerifyPayment> verifyPaymentProvider,
      Provider<PurchaseFree> purchaseFreeProvider) {
    return new ShopItemDetailPresenter_Factory(
        shopItemDetailPresenterMembersInjector,
        securityManagerProvider,
        setupPaymentProvider,
        verifyPaymentProvider,
        purchaseFreeProvider);
  }
}
