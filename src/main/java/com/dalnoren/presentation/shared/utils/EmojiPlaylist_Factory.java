package com.dalnoren.presentation.shared.utils;

import android.content.Context;

import com.dalnoren.presentation.shared.list.EmojisManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new EmojiPlaylist; the component caches it as a singleton.
 */
public final class EmojiPlaylist_Factory implements Factory<EmojiPlaylist> {
  private final Provider<Context> contextProvider;

  private final Provider<EmojisManager> emojisManagerProvider;

  public EmojiPlaylist_Factory(
      Provider<Context> contextProvider, Provider<EmojisManager> emojisManagerProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert emojisManagerProvider != null;
    this.emojisManagerProvider = emojisManagerProvider;
  }

  @Override
  public EmojiPlaylist get() {
    return new EmojiPlaylist(contextProvider.get(), emojisManagerProvider.get());
  }

  public static Factory<EmojiPlaylist> create(
      Provider<Context> contextProvider, Provider<EmojisManager> emojisManagerProvider) {
    return new EmojiPlaylist_Factory(contextProvider, emojisManagerProvider);
  }
}
