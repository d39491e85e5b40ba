/*
 * Copies the activity's isContacts flag into a Bundle on save and back out on restore. The flag
 * goes under the key "isContacts" through a helper built with this class's name and a shared
 * bundler map.
 */
package com.dalnoren.presentation.contactsandblockedusers.ui;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Generated code from Icepick. Do not modify!
public class ContactsAndBlockedUsersActivity$$Icepick<T extends ContactsAndBlockedUsersActivity> extends Injector.Object<T> {
  /**
   * Stays empty here because the only saved field is a boolean, which the helper writes directly
   * without a custom bundler.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.dalnoren.presentation.contactsandblockedusers.ui.ContactsAndBlockedUsersActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null state means a fresh start, so restore does nothing, not even the superclass restore.
    if (state != null) {
      target.isContacts = H.getBoolean(state, "isContacts");
      super.restore(target, state);
    }
  }

  @Override public void save(T target, Bundle state) {
    // The superclass state is written before this class's own field. Restore reads in the opposite
    // order.
    super.save(target, state);
    H.putBoolean(state, "isContacts", target.isContacts);
  }
}
