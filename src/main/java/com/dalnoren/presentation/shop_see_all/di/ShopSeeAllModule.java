/*
 * Supplies the shop list screen's presenter to Dagger, building it from the shop item interactor
 * and the security manager taken from the graph.
 */
package com.dalnoren.presentation.shop_see_all.di;

import com.dalnoren.domain.interactor.GetShopItems;
import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shop_see_all.presenter.ShopSeeAllPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ShopSeeAllModule {
    /**
     * The per-activity scope gives one presenter for each component instance, so repeated
     * injections through the same component share it.
     */
    @PerActivity
    @Provides
    ShopSeeAllPresenter provideAllShopPresenter(GetShopItems getShopItems, SecurityManager securityManager) {
        return new ShopSeeAllPresenter(getShopItems, securityManager);
    }
}
