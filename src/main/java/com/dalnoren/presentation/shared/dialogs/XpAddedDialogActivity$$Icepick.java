/*
 * Saves and restores the animationFinished flag of XpAddedDialogActivity in a Bundle under the key
 * "animationFinished". The Icepick helper is given this class's name as its key prefix. A
 * recreated dialog uses the flag to decide whether to replay its XP animation.
 */
package com.dalnoren.presentation.shared.dialogs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class XpAddedDialogActivity$$Icepick<T extends com.dalnoren.presentation.shared.dialogs.XpAddedDialogActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.dalnoren.presentation.shared.dialogs.XpAddedDialogActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved bundle the flag keeps its current value, which onCreate has already set to
    // false for a fresh start.
    if (state == null) {
      return;
    }
    target.animationFinished = H.getBoolean(state, "animationFinished");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The superclass state is written before this class's own flag, and restore reads in the
    // reverse order.
    super.save(target, state);
    H.putBoolean(state, "animationFinished", target.animationFinished);
  }
}
