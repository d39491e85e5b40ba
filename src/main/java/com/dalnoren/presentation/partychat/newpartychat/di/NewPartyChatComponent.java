/*
 * Dagger subcomponent in the per-activity scope that combines ActivityModule and
 * NewPartyChatModule. It fills the injected fields of NewPartyChatActivity, which builds it from
 * its authenticated component.
 */
package com.dalnoren.presentation.partychat.newpartychat.di;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.partychat.newpartychat.ui.NewPartyChatActivity;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {
                ActivityModule.class,
                NewPartyChatModule.class
        }
)
public interface NewPartyChatComponent {
    void inject(NewPartyChatActivity activity);
}
