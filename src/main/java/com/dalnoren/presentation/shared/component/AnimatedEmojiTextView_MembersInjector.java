package com.dalnoren.presentation.shared.component;

import com.dalnoren.presentation.shared.list.EmojisManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected emojisManager field of an AnimatedEmojiTextView.
 */
public final class AnimatedEmojiTextView_MembersInjector
    implements MembersInjector<AnimatedEmojiTextView> {
  private final Provider<EmojisManager> emojisManagerProvider;

  public AnimatedEmojiTextView_MembersInjector(Provider<EmojisManager> emojisManagerProvider) {
    assert emojisManagerProvider != null;
    this.emojisManagerProvider = emojisManagerProvider;
  }

  public static MembersInjector<AnimatedEmojiTextView> create(
      Provider<EmojisManager> emojisManagerProvider) {
    return new AnimatedEmojiTextView_MembersInjector(emojisManagerProvider);
  }

  @Override
  public void injectMembers(AnimatedEmojiTextView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.emojisManager = emojisManagerProvider.get();
  }

  public static void injectEmojisManager(
      AnimatedEmojiTextView instance, Provider<EmojisManager> emojisManagerProvider) {
    instance.emojisManager = emojisManagerProvider.get();
  }
}
