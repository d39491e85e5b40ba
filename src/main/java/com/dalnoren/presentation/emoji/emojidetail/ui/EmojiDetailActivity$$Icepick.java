/*
 * Keeps the activity's emoji and emoji set across recreation by writing each field into the Bundle
 * as a Serializable under its field name and reading it back with a cast. restore returns at once
 * on a null bundle, so on a first launch both fields stay null. It restores its own fields before
 * the superclass; save writes them after the superclass.
 */
package com.dalnoren.presentation.emoji.emojidetail.ui;

import android.os.Bundle;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class EmojiDetailActivity$$Icepick<T extends EmojiDetailActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.dalnoren.presentation.emoji.emojidetail.ui.EmojiDetailActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mEmoji = (com.dalnoren.domain.entity.Emoji) H.getSerializable(state, "mEmoji");
    target.mEmojiSet = (com.dalnoren.domain.entity.EmojiSet) H.getSerializable(state, "mEmojiSet");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mEmoji", target.mEmoji);
    H.putSerializable(state, "mEmojiSet", target.mEmojiSet);
  }
}
