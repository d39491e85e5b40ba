/*
 * Declares the per-activity Dagger subcomponent that joins the activity module with the shop list
 * module and injects the fields of the shop list activity.
 */
package com.dalnoren.presentation.shop_see_all.di;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shop_see_all.ui.activity.ShopSeeAllActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {ActivityModule.class, ShopSeeAllModule.class})
public interface ShopSeeAllComponent {
    void inject(ShopSeeAllActivity toInject);
}
