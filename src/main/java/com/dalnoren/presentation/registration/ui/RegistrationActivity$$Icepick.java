/*
 * Copies the activity's firebaseToken into a state Bundle on save and reads it back on restore.
 * The helper H is built with this class name as a key prefix and the shared bundler map.
 */
package com.dalnoren.presentation.registration.ui;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class RegistrationActivity$$Icepick<T extends com.dalnoren.presentation.registration.ui.RegistrationActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.dalnoren.presentation.registration.ui.RegistrationActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so restore leaves the field as it is.
    if (state == null) {
      return;
    }
    target.firebaseToken = (java.lang.String) H.getString(state, "firebaseToken");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "firebaseToken", target.firebaseToken);
  }
}
