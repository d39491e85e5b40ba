/*
 * Activity-scoped Dagger subcomponent that combines the activity, login and welcome modules and
 * fills the injected fields of a WelcomeActivity.
 */
package com.dalnoren.presentation.welcome.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.shared.internal.di.login.LoginModule;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.welcome.ui.WelcomeActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
    modules = {ActivityModule.class, LoginModule.class, WelcomeModule.class}
)
public interface WelcomeComponent {

  // Sets the activity's injected members, including its presenter, from this subcomponent's
  // bindings.
  void inject(WelcomeActivity mainActivity);

}
