/*
 * Saves and restores the activity's forResult flag in a Bundle under the key "forResult", chaining
 * to the parent injector so superclass state is handled too.
 */
package com.dalnoren.presentation.skilltree.ui;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SkillTreeActivity$$Icepick<T extends SkillTreeActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.dalnoren.presentation.skilltree.ui.SkillTreeActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means a fresh start, so nothing is read and the superclass restore is skipped.
    if (state == null) {
      return;
    }
    target.forResult = H.getBoolean(state, "forResult");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "forResult", target.forResult);
  }
}
