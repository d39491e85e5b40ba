/*
 * Supplies the shop screen's presenter to the activity-scoped graph, building it from the
 * shop-items interactor and the security manager.
 */
package com.dalnoren.presentation.shop.injection;

import com.dalnoren.domain.interactor.GetShopItems;
import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shop.presenter.ShopPresenter;

import dagger.Module;
import dagger.Provides;

@PerActivity
@Module
public class ShopModule {

    /**
     * The scope annotation makes the component that owns this module keep one presenter for its
     * lifetime instead of building a new one per injection.
     */
    @PerActivity
    @Provides
    ShopPresenter provideShopPresenter(GetShopItems getShopItems, SecurityManager securityManager) {
        return new ShopPresenter(getShopItems, securityManager);
    }
}
