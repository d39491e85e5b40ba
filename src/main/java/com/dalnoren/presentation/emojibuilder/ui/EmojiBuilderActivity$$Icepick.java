/*
 * Copies the activity's sourceImageUri, emojiSet and soundUri into a saved-state Bundle and back
 * through a shared helper that keys each value by a fixed prefix plus the field name. Save and
 * restore use the same three keys, so a field added to one side must be added to the other.
 */
package com.dalnoren.presentation.emojibuilder.ui;

import android.net.Uri;
import android.os.Bundle;

import com.dalnoren.domain.entity.EmojiSet;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class EmojiBuilderActivity$$Icepick<T extends EmojiBuilderActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.dalnoren.presentation.emojibuilder.ui.EmojiBuilderActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // With no saved bundle the target's fields are left as they are.
    if (state == null) {
      return;
    }
    target.sourceImageUri = (Uri) H.getParcelable(state, "sourceImageUri");
    target.emojiSet = (EmojiSet) H.getSerializable(state, "emojiSet");
    target.soundUri = (Uri) H.getParcelable(state, "soundUri");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "sourceImageUri", target.sourceImageUri);
    H.putSerializable(state, "emojiSet", target.emojiSet);
    H.putParcelable(state, "soundUri", target.soundUri);
  }
}
