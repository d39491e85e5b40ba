/*
 * Dagger subcomponent that injects ShopItemDetailActivity in the per-activity scope, using the
 * shared activity module and this screen's own module.
 */
package com.dalnoren.presentation.shop_item_detail.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shop_item_detail.ui.ShopItemDetailActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
    modules = {
        ActivityModule.class,
        ShopItemDetailModule.class
    }
)
public interface ShopItemDetailComponent {

    void inject(ShopItemDetailActivity shopItemDetailActivity);

}
