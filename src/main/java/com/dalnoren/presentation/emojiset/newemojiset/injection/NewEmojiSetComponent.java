/*
 * Declares the per-activity component that injects NewEmojiSetActivity, drawing its dependencies
 * from AuthenticatedComponent and listing ActivityModule as a module.
 */
package com.dalnoren.presentation.emojiset.newemojiset.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.emojiset.newemojiset.ui.NewEmojiSetActivity;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Component;

/**
 * A scope {@link PerActivity} component.
 * Injects NewEmojiSetActivity specifically.
 */
@PerActivity
@Component(
    dependencies = {AuthenticatedComponent.class},
    modules = {ActivityModule.class})
public interface NewEmojiSetComponent {
  // Called with the activity to fill its injected members.
  void inject(NewEmojiSetActivity activity);
}
