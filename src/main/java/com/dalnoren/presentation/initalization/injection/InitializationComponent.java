/*
 * Declares an activity-scoped Dagger subcomponent that merges the activity, login, initialization
 * and Firebase modules so their bindings can be injected into the initialization screen.
 */
package com.dalnoren.presentation.initalization.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.initalization.ui.InitializationActivity;
import com.dalnoren.presentation.shared.internal.di.login.LoginModule;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.internal.di.modules.FirebaseModule;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {ActivityModule.class, LoginModule.class, InitializationModule.class, FirebaseModule.class})
public interface InitializationComponent {

    // Fills the activity's injectable members from this component's bindings; it must run before
    // the activity uses any of them.
    void inject(InitializationActivity activity);

}
