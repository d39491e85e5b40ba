/*
 * Builds ShopCategoriesPresenter instances for Dagger. get() asks the security manager provider
 * and the categories interactor provider for their values and constructs the presenter with them.
 * It then runs the members injector over the new instance before returning it. Callers obtain the
 * factory through the static create method, passing the same three collaborators.
 */
package com.dalnoren.presentation.shop.presenter;

import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShopCategoriesPresenter_Factory implements Factory<ShopCategoriesPresenter> {
  private final MembersInjector<ShopCategoriesPresenter> shopCategoriesPresenterMembersInjector;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider;

  public ShopCategoriesPresenter_Factory(
      MembersInjector<ShopCategoriesPresenter> shopCategoriesPresenterMembersInjector,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider) {
    // The asserts only guard against null when assertions are enabled; otherwise a null is stored
    // and surfaces on the first get().
    assert shopCategoriesPresenterMembersInjector != null;
    this.shopCategoriesPresenterMembersInjector = shopCategoriesPresenterMembersInjector;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getEmojiSetCategoriesProvider != null;
    this.getEmojiSetCategoriesProvider = getEmojiSetCategoriesProvider;
  }

  @Override
  public ShopCategoriesPresenter get() {
    // Constructor injection happens first and member injection second, so any injected fields are
    // set on an already constructed presenter, and every get() call constructs a new instance.
    return MembersInjectors.injectMembers(
        shopCategoriesPresenterMembersInjector,
        new ShopCategoriesPresenter(
            securityManagerProvider.get(), getEmojiSetCategoriesProvider.get()));
  }

  public static Factory<ShopCategoriesPresenter> create(
      MembersInjector<ShopCategoriesPresenter> shopCategoriesPresenterMembersInjector,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider) {
    return new ShopCategoriesPresenter_Factory(
        shopCategoriesPresenterMembersInjector, securityManagerProvider, getEmojiSetCategoriesProvider);
  }
}
