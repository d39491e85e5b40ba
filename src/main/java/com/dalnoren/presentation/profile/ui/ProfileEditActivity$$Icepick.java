/*
 * Saves and restores the activity's user field through a Bundle, stored as a Serializable under
 * the key "user". Restore returns early on a null bundle, so a first launch leaves the field
 * untouched. Save calls the parent injector first, while restore calls it last.
 */
package com.dalnoren.presentation.profile.ui;

import android.os.Bundle;

import com.dalnoren.domain.entity.User;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ProfileEditActivity$$Icepick<T extends ProfileEditActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.dalnoren.presentation.profile.ui.ProfileEditActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.user = (User) H.getSerializable(state, "user");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "user", target.user);
  }
}
