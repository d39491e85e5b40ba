/*
 * Dagger module that builds a ThreadInitPresenter from the GetThreadDetail and SecurityManager the
 * graph supplies. The @PerActivity scope on the provider method ties the presenter to the
 * activity-scoped component.
 */
package com.dalnoren.presentation.threadinit.injection;

import com.dalnoren.domain.interactor.GetThreadDetail;
import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.threadinit.presenter.ThreadInitPresenter;

import dagger.Module;
import dagger.Provides;

@Module
@PerActivity
public class ThreadInitModule {

    @Provides @PerActivity ThreadInitPresenter provideThreadInitPresenter(GetThreadDetail getThreadDetail, SecurityManager securityManager) {
        return new ThreadInitPresenter(getThreadDetail, securityManager);
    }
}
