/*
 * Supplies NewEmojiPresenter by passing the security manager, both emoji interactors and the
 * context to its constructor. The method has no scope annotation, so each request builds a new
 * presenter.
 */
package com.dalnoren.presentation.emoji.newemoji.injection;

import android.content.Context;

import com.dalnoren.domain.interactor.CreateEmoji;
import com.dalnoren.domain.interactor.GetMyEmojiSets;
import com.dalnoren.presentation.emoji.newemoji.presenter.NewEmojiPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.Module;
import dagger.Provides;

@Module
public class NewEmojiModule {

  @Provides
  NewEmojiPresenter provideNewEmojiPresenter(
      SecurityManager securityManager,
      GetMyEmojiSets getEmojiSets,
      CreateEmoji createEmoji,
      Context context) {
    return new NewEmojiPresenter(securityManager, getEmojiSets, createEmoji, context);
  }

}
