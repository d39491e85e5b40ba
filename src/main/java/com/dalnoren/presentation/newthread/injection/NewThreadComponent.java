/*
 * Dagger subcomponent, scoped per activity, that combines the activity module with the new-thread
 * module and fills the injectable fields of a NewThreadActivity.
 */
package com.dalnoren.presentation.newthread.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.newthread.ui.NewThreadActivity;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {ActivityModule.class, NewThreadModule.class})
public interface NewThreadComponent {
    void inject(NewThreadActivity activity);
}
