/*
 * Supplies the emoji builder presenter to the per-activity graph.
 */
package com.dalnoren.presentation.emojibuilder.injection;

import android.content.Context;

import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.emojibuilder.presenter.EmojiBuilderPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module for the EmojiBuilderActivity
 */
@PerActivity
@Module
public class EmojiBuilderModule {

  /**
   * Builds a new presenter on every call; the graph supplies the context, security manager and
   * GetSkills from the parent component.
   */
  @Provides
  EmojiBuilderPresenter provideEmojiBuilderPresenter(Context context, SecurityManager securityManager, GetSkills getSkills) {
    return new EmojiBuilderPresenter(context, securityManager, getSkills);
  }
}
