/*
 * Wraps ShopModule's presenter method as a Dagger Factory. The factory holds the module and
 * providers for the method's two inputs. Each get() asks both providers for their values, calls
 * the module method and rejects a null result. The static create method builds the factory, and
 * the proxy method calls the module directly with arguments the caller already has.
 */
package com.dalnoren.presentation.shop.injection;

import com.dalnoren.domain.interactor.GetShopItems;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shop.presenter.ShopPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopModule_ProvideShopPresenterFactory implements Factory<ShopPresenter> {
  private final ShopModule module;

  private final Provider<GetShopItems> getShopItemsProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  public ShopModule_ProvideShopPresenterFactory(
      ShopModule module,
      Provider<GetShopItems> getShopItemsProvider,
      Provider<SecurityManager> securityManagerProvider) {
    // These asserts only run when the JVM has assertions enabled, so with them off a null argument
    // is stored and fails later inside get().
    assert module != null;
    this.module = module;
    assert getShopItemsProvider != null;
    this.getShopItemsProvider = getShopItemsProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
  }

  @Override
  public ShopPresenter get() {
    // A null from the module method raises a NullPointerException with this message instead of
    // being handed to an injection target.
    return Preconditions.checkNotNull(
        module.provideShopPresenter(
            getShopItemsProvider.get(), securityManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShopPresenter> create(
      ShopModule module,
      Provider<GetShopItems> getShopItemsProvider,
      Provider<SecurityManager> securityManagerProvider) {
    return new ShopModule_ProvideShopPresenterFactory(
        module, getShopItemsProvider, securityManagerProvider);
  }

  /** Proxies {@link ShopModule#provideShopPresenter(GetShopItems, SecurityManager)}. */
  public static ShopPresenter proxyProvideShopPresenter(
      ShopModule instance,
      GetShopItems getShopItems,
      SecurityManager securityManager) {
    return instance.provideShopPresenter(getShopItems, securityManager);
  }
}
