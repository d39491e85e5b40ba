/*
 * Declares the per-activity injector for EmojiSetDetailActivity, which takes its bindings from
 * AuthenticatedComponent; inject fills the activity's injected fields.
 */
package com.dalnoren.presentation.emoji_set_detail.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.emoji_set_detail.ui.EmojiSetDetailActivity;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
  dependencies = { AuthenticatedComponent.class },
  modules = { ActivityModule.class })
public interface EmojiSetDetailComponent {

  void inject(EmojiSetDetailActivity activity);

}
