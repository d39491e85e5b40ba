/*
 * Declares an activity-scoped component for the set detail screen that depends on
 * AuthenticatedComponent for shared services and exposes one injection method for
 * EmojiSetDetailActivity.
 */
package com.dalnoren.presentation.emojiset.emojisetdetail.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.emojiset.emojisetdetail.ui.EmojiSetDetailActivity;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
    dependencies = AuthenticatedComponent.class,
    modules = {ActivityModule.class, EmojiSetDetailModule.class})
public interface EmojiSetDetailComponent {
    void inject(EmojiSetDetailActivity activity);
}
