/*
 * Declares an activity-scoped Dagger subcomponent, built from ShopModule, that injects
 * dependencies into the shop screen and the shop categories screen.
 */
package com.dalnoren.presentation.shop.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.shop.ui.ShopActivity;
import com.dalnoren.presentation.shop.ui.ShopCategoriesActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = ShopModule.class)
public interface ShopComponent {
    void inject(ShopActivity activity);

    void inject(ShopCategoriesActivity activity);
}
