/*
 * Declares the per-activity Dagger component for the skill tree screen: it takes its bindings from
 * AuthenticatedComponent, lists ActivityModule, and injects SkillTreeActivity.
 */
package com.dalnoren.presentation.skilltree.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.skilltree.ui.SkillTreeActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AuthenticatedComponent.class, modules = {ActivityModule.class})
public interface SkillTreeComponent {
    void inject(SkillTreeActivity activity);
}
