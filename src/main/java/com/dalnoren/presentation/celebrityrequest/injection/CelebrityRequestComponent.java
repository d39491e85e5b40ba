/*
 * Dagger component with the PerActivity scope that injects CelebrityRequestActivity, taking its
 * dependencies from an AuthenticatedComponent.
 */
package com.dalnoren.presentation.celebrityrequest.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.celebrityrequest.ui.CelebrityRequestActivity;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = AuthenticatedComponent.class, modules = ActivityModule.class)
public interface CelebrityRequestComponent {

  void inject(CelebrityRequestActivity activity);
}
