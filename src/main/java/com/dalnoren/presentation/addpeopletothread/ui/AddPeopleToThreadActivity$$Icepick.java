/*
 * Saves the activity's thread field into a Bundle under the key "thread" and reads it back. Save
 * writes it after the superclass state, and restore reads it before handing on to the superclass.
 */
package com.dalnoren.presentation.addpeopletothread.ui;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AddPeopleToThreadActivity$$Icepick<T extends AddPeopleToThreadActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.dalnoren.presentation.addpeopletothread.ui.AddPeopleToThreadActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the field keeps its current value.
    if (state == null) {
      return;
    }
    target.thread = H.getSerializable(state, "thread");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "thread", target.thread);
  }
}
