/*
 * Declares the per-activity injection graph for the emoji builder screen, which takes its shared
 * services from AuthenticatedComponent.
 */
package com.dalnoren.presentation.emojibuilder.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.emojibuilder.ui.EmojiBuilderActivity;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Component;

/**
 * A component whose lifetime is the life of the EmojiBuilderActivity.
 */
@PerActivity
@Component(dependencies = AuthenticatedComponent.class,
    modules = {ActivityModule.class, EmojiBuilderModule.class})
public interface EmojiBuilderComponent {

  // Fills the activity's injectable members from this graph.
  void inject(EmojiBuilderActivity emojiBuilderActivity);

}
