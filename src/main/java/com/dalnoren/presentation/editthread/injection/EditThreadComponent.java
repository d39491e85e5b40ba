/*
 * An activity-scoped Dagger subcomponent that uses the EditThreadModule and ActivityModule
 * bindings to inject an EditThreadActivity.
 */
package com.dalnoren.presentation.editthread.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.editthread.ui.EditThreadActivity;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {EditThreadModule.class, ActivityModule.class})
public interface EditThreadComponent {
  void inject(EditThreadActivity activity);
}
