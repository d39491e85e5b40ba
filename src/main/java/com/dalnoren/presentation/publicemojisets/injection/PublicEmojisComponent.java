/*
 * Declares the per-activity injection entry point for the public emoji sets screen, taking its
 * dependencies from AuthenticatedComponent and filling a PublicEmojisActivity through inject.
 */
package com.dalnoren.presentation.publicemojisets.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.publicemojisets.ui.PublicEmojisActivity;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
    dependencies = AuthenticatedComponent.class,
    modules = {ActivityModule.class})
public interface PublicEmojisComponent {
  void inject(PublicEmojisActivity publicEmoji);
}
