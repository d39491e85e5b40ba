/*
 * Fills the @Inject emojiPlaylist field of a ClickableViewHolder from a Provider, following
 * Dagger's MembersInjector contract.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import com.dalnoren.presentation.shared.utils.EmojiPlaylist;
import com.dalnoren.presentation.thread.ui.adapter.entity.BaseMessageItem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClickableViewHolder_MembersInjector<DATA extends BaseMessageItem>
    implements MembersInjector<ClickableViewHolder<DATA>> {
  private final Provider<EmojiPlaylist> emojiPlaylistProvider;

  public ClickableViewHolder_MembersInjector(Provider<EmojiPlaylist> emojiPlaylistProvider) {
    // This null check runs only when JVM assertions are enabled.
    assert emojiPlaylistProvider != null;
    this.emojiPlaylistProvider = emojiPlaylistProvider;
  }

  public static <DATA extends BaseMessageItem>
      MembersInjector<ClickableViewHolder<DATA>> create(
          Provider<EmojiPlaylist> emojiPlaylistProvider) {
    return new ClickableViewHolder_MembersInjector<DATA>(emojiPlaylistProvider);
  }

  @Override
  public void injectMembers(ClickableViewHolder<DATA> instance) {
    // injectMembers rejects a null holder, whereas the static injectEmojiPlaylist below performs
    // no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again; whether that returns a shared instance depends on
    // how the provider is scoped.
    instance.emojiPlaylist = emojiPlaylistProvider.get();
  }

  public static <DATA extends BaseMessageItem> void injectEmojiPlaylist(
      ClickableViewHolder<DATA> instance, Provider<EmojiPlaylist> emojiPlaylistProvider) {
    instance.emojiPlaylist = emojiPlaylistProvider.get();
  }
}
