/*
 * Adapts the module's presenter method to Dagger's Factory interface, holding the module and one
 * provider for each dependency. Each get() pulls a fresh value from both providers, hands them to
 * the module, and rejects a null result. The static create builds the factory from the same three
 * inputs, and the static proxy calls the module directly without going through a factory.
 */
package com.dalnoren.presentation.shop_see_all.di;

import com.dalnoren.domain.interactor.GetShopItems;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shop_see_all.presenter.ShopSeeAllPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopSeeAllModule_ProvideAllShopPresenterFactory implements Factory<ShopSeeAllPresenter> {
  private final ShopSeeAllModule module;
  private final Provider<GetShopItems> getShopItemsProvider;
  private final Provider<SecurityManager> securityManagerProvider;

  public ShopSeeAllModule_ProvideAllShopPresenterFactory(
      ShopSeeAllModule module,
      Provider<GetShopItems> getShopItemsProvider,
      Provider<SecurityManager> securityManagerProvider) {
    // The asserts check the arguments only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert getShopItemsProvider != null;
    this.getShopItemsProvider = getShopItemsProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
  }

  @Override
  public ShopSeeAllPresenter get() {
    // Both providers are asked on every call, and checkNotNull throws a NullPointerException with
    // this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideAllShopPresenter(getShopItemsProvider.get(), securityManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShopSeeAllPresenter> create(
      ShopSeeAllModule module,
      Provider<GetShopItems> getShopItemsProvider,
      Provider<SecurityManager> securityManagerProvider) {
    return new ShopSeeAllModule_ProvideAllShopPresenterFactory(
        module, getShopItemsProvider, securityManagerProvider);
  }

  /** Proxies {@link ShopSeeAllModule#provideAllShopPresenter(GetShopItems, SecurityManager)}. */
  public static ShopSeeAllPresenter proxyProvideAllShopPresenter(
      ShopSeeAllModule instance,
      GetShopItems getShopItems,
      SecurityManager securityManager) {
    // Unlike get(), this path passes the module's result through without a null check.
    return instance.provideAllShopPresenter(getShopItems, securityManager);
  }
}
