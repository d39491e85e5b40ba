/*
 * Declares an activity-scoped component that takes its shared objects from AuthenticatedComponent,
 * lists ActivityModule, and exposes one method that fills a UserDetailActivity's injected fields.
 */
package com.dalnoren.presentation.userdetail.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.userdetail.ui.UserDetailActivity;

import dagger.Component;

@PerActivity
@Component(
    dependencies = AuthenticatedComponent.class,
    modules = ActivityModule.class
)
public interface UserDetailComponent {

    /**
     * Inject methods
     */
    void inject(UserDetailActivity activity);
}
