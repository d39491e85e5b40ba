/*
 * Declares the per-activity component for the new-emoji screen: it takes shared objects from
 * AuthenticatedComponent, lists ActivityModule and NewEmojiModule, and offers only injection into
 * NewEmojiActivity.
 */
package com.dalnoren.presentation.emoji.newemoji.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.emoji.newemoji.ui.NewEmojiActivity;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
    dependencies = AuthenticatedComponent.class,
    modules = {ActivityModule.class, NewEmojiModule.class})
public interface NewEmojiComponent {
  void inject(NewEmojiActivity activity);
}
