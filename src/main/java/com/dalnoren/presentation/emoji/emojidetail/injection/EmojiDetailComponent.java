/*
 * Per-activity Dagger component for the emoji detail screen; its bindings come from
 * AuthenticatedComponent, ActivityModule is listed as a module, and its only method injects an
 * EmojiDetailActivity.
 */
package com.dalnoren.presentation.emoji.emojidetail.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.emoji.emojidetail.ui.EmojiDetailActivity;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = AuthenticatedComponent.class, modules = ActivityModule.class)
public interface EmojiDetailComponent {

  void inject(EmojiDetailActivity emojiDetailActivity);
}
