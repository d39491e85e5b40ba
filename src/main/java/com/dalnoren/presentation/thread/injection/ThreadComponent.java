/*
 * Declares the activity-scoped subcomponent that builds its graph from ThreadModule and
 * ActivityModule and fills the injectable fields of the thread screen's activity and fragment.
 */
package com.dalnoren.presentation.thread.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.thread.ui.ThreadActivity;
import com.dalnoren.presentation.thread.ui.ThreadFragment;

import dagger.Subcomponent;

/**
 * A scope {@link Subcomponent} for the Thread.
 */
@PerActivity
@Subcomponent(modules = {ThreadModule.class, ActivityModule.class})
public interface ThreadComponent {
    void inject(ThreadActivity threadActivity);

    void inject(ThreadFragment fragment);
}
