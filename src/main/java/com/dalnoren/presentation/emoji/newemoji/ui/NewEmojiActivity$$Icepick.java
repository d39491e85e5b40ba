/*
 * Copies the activity's @State fields to and from a Bundle, using keys prefixed with this class's
 * name. save writes the parent state first and then the eight fields. restore reads the same eight
 * keys and then hands off to the parent. restore does nothing when the Bundle is null, so on a
 * first launch the fields keep their defaults until the activity fills them from its intent.
 */
package com.dalnoren.presentation.emoji.newemoji.ui;

import android.net.Uri;
import android.os.Bundle;

import com.dalnoren.domain.entity.EmojiSet;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewEmojiActivity$$Icepick<T extends NewEmojiActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The name string is the prefix the helper puts in front of each field key, so these entries do
   * not clash with other keys in the same Bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("com.dalnoren.presentation.emoji.newemoji.ui.NewEmojiActivity$$Icepick.", BUNDLERS);

  /**
   * The key strings here must match the ones used in save, or the restored field comes back empty.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.emojiUri = (Uri) H.getParcelable(state, "emojiUri");
    target.sourceUri = (Uri) H.getParcelable(state, "sourceUri");
    target.soundUri = (Uri) H.getParcelable(state, "soundUri");
    target.emojiSet = (EmojiSet) H.getSerializable(state, "emojiSet");
    target.animations = (ArrayList) H.getSerializable(state, "animations");
    target.scale = H.getDouble(state, "scale");
    target.border = H.getBoolean(state, "border");
    target.filter = H.getBoolean(state, "filter");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "emojiUri", target.emojiUri);
    H.putParcelable(state, "sourceUri", target.sourceUri);
    H.putParcelable(state, "soundUri", target.soundUri);
    H.putSerializable(state, "emojiSet", target.emojiSet);
    H.putSerializable(state, "animations", target.animations);
    H.putDouble(state, "scale", target.scale);
    H.putBoolean(state, "border", target.border);
    H.putBoolean(state, "filter", target.filter);
  }
}
