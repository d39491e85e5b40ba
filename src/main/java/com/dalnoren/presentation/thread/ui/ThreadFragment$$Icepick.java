package com.dalnoren.presentation.thread.ui;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * A class acting as an Injector for the ThreadFragment class. Methods present here allow
 * for saving and restoring fields marked with @State annotations.
 *
 */
public class ThreadFragment$$Icepick<T extends ThreadFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  /**
   * Keys in the bundle are prefixed with this class name, so they cannot clash with keys saved by
   * a parent class.
   */
  private static final Injector.Helper H = new Injector.Helper("com.dalnoren.presentation.thread.ui.ThreadFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // No bundle means no saved state; the field keeps its current value.
    if (state == null) return;
    target.userUuid = H.getString(state, "userUuid");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The parent's state is saved before this class's field, and restore handles them in reverse
    // order.
    super.save(target, state);
    H.putString(state, "userUuid", target.userUuid);
  }
}
