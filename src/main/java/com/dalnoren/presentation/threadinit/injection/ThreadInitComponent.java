/*
 * Dagger subcomponent, scoped per activity, that exposes the ThreadInitPresenter built by
 * ThreadInitModule and includes ActivityModule in the same graph.
 */
package com.dalnoren.presentation.threadinit.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.threadinit.presenter.ThreadInitPresenter;

import dagger.Subcomponent;

@Subcomponent(modules = {ThreadInitModule.class, ActivityModule.class})
@PerActivity
public interface ThreadInitComponent {

    ThreadInitPresenter getThreadInitPresenter();

}
