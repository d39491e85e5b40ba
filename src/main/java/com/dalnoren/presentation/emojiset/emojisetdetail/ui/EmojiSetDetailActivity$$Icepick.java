/*
 * Saves and restores the activity's emojiSet field in a Bundle under the key "emojiSet", using the
 * helper's serializable put and get. Save writes after the superclass has written its state, and
 * restore reads before handing on to the superclass. A null Bundle makes restore return at once,
 * so on a fresh start the field keeps its current value.
 */
package com.dalnoren.presentation.emojiset.emojisetdetail.ui;

import android.os.Bundle;

import com.dalnoren.domain.entity.EmojiSet;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class EmojiSetDetailActivity$$Icepick<T extends EmojiSetDetailActivity>
    extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper(
      "com.dalnoren.presentation.emojiset.emojisetdetail.ui.EmojiSetDetailActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.emojiSet = H.getSerializable(state, "emojiSet");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "emojiSet", target.emojiSet);
  }
}
