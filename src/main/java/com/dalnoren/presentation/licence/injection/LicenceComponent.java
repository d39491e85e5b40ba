package com.dalnoren.presentation.licence.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.licence.ui.LicenceDialogActivity;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Component;

/**
 * Scoped per activity. It can be built only from an existing AuthenticatedComponent, and it sees
 * only what that component exposes.
 */
@PerActivity
@Component(dependencies = AuthenticatedComponent.class, modules = ActivityModule.class)
public interface LicenceComponent {

    void inject(LicenceDialogActivity licenceActivity);

}
