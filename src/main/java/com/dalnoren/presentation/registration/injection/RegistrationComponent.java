/*
 * Dagger subcomponent, scoped per activity, that joins the activity module and the registration
 * module so the registration screen's injected members can be filled.
 */
package com.dalnoren.presentation.registration.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.registration.ui.RegistrationActivity;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Subcomponent;

/**
 * Component used for {@link RegistrationActivity}
 */
@PerActivity
@Subcomponent(modules = {
    ActivityModule.class,
    RegistrationModule.class,
})
public interface RegistrationComponent {

  // Fills the activity's injected members from the bindings of the two listed modules.
  void inject(RegistrationActivity activity);

}
