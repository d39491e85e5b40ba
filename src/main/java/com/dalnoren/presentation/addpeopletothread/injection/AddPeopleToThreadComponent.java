/*
 * Defines the activity-scoped injection component for the add-people-to-thread screen. It takes
 * its bindings from AuthenticatedComponent and ActivityModule, and fills the injectable members of
 * an AddPeopleToThreadActivity through inject.
 */
package com.dalnoren.presentation.addpeopletothread.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.addpeopletothread.ui.AddPeopleToThreadActivity;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = AuthenticatedComponent.class, modules = ActivityModule.class)
public interface AddPeopleToThreadComponent {
    void inject(AddPeopleToThreadActivity activity);
}
