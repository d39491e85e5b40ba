/*
 * Dagger subcomponent with per-activity scope that uses ActivityModule and whose single method
 * supplies the dependencies of a ThreadDetailActivity.
 */
package com.dalnoren.presentation.threaddetail.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.threaddetail.ui.ThreadDetailActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {ActivityModule.class})
public interface ThreadDetailComponent {
    void inject(ThreadDetailActivity threadDetailActivity);
}
