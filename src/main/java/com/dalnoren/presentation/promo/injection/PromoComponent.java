/*
 * Dagger component for the promo screen in the per-activity scope; it takes bindings from
 * AuthenticatedComponent plus ActivityModule and PromoModule, and injects a PromoActivity.
 */
package com.dalnoren.presentation.promo.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.promo.ui.PromoActivity;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
  modules = {ActivityModule.class, PromoModule.class},
  dependencies = AuthenticatedComponent.class
)
public interface PromoComponent {
  void inject(PromoActivity activity);
}
