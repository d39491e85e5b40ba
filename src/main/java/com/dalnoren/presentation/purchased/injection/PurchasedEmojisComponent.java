/*
 * Dagger subcomponent in the per-activity scope that builds the purchased-emoji screen's presenter
 * from its module and injects it into the activity.
 */
package com.dalnoren.presentation.purchased.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.purchased.ui.PurchasedEmojisActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = PurchasedEmojisModule.class)
public interface PurchasedEmojisComponent {
    void inject(PurchasedEmojisActivity activity);
}
