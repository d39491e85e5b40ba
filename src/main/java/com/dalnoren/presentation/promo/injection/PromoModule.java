/*
 * Dagger module whose single provider method builds a new PromoPresenter, on each call, from the
 * SecurityManager and ApplyPromocode the component supplies.
 */
package com.dalnoren.presentation.promo.injection;

import com.dalnoren.domain.interactor.ApplyPromocode;
import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.promo.presenter.PromoPresenter;

import dagger.Provides;

@dagger.Module
@PerActivity
public class PromoModule {
  @Provides
  PromoPresenter providePresenter(
      com.dalnoren.presentation.shared.security.SecurityManager securityManager,
      ApplyPromocode applyPromocode) {
    return new PromoPresenter(securityManager, applyPromocode);
  }
}
