/*
 * Dagger subcomponent in activity scope. It builds the help finder screen's objects from
 * ActivityModule and NewHelpFinderModule and fills the injected fields of NewHelpFinderActivity.
 */
package com.dalnoren.presentation.helpfinder.newhelpfinder.di;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.helpfinder.newhelpfinder.ui.NewHelpFinderActivity;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {ActivityModule.class, NewHelpFinderModule.class})
public interface NewHelpFinderComponent {
  void inject(NewHelpFinderActivity newhelpfinderActivity);
}
