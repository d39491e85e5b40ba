/*
 * Saves and restores the level field of NewLevelDialogActivity in a Bundle under the key "level",
 * using an Icepick helper built with this class's name as its key prefix. The activity calls save
 * from onSaveInstanceState and restore when it is recreated.
 */
package com.dalnoren.presentation.shared.dialogs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NewLevelDialogActivity$$Icepick<T extends com.dalnoren.presentation.shared.dialogs.NewLevelDialogActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.dalnoren.presentation.shared.dialogs.NewLevelDialogActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the target keeps whatever level it already
    // has.
    if (state == null) {
      return;
    }
    target.level = H.getInt(state, "level");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Superclass fields are saved first here, and restore reads this class's field before
    // delegating, so each level handles only its own keys.
    super.save(target, state);
    H.putInt(state, "level", target.level);
  }
}
