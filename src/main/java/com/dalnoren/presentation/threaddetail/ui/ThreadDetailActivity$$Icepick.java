/*
 * Saves and restores the activity's thread, chat and updated fields to and from a Bundle under the
 * keys "thread", "chat" and "updated", going through one shared helper built with a class-name
 * string and a bundler map. Restore assigns these fields first and then calls the superclass
 * restore, while save calls the superclass first.
 */
package com.dalnoren.presentation.threaddetail.ui;

import android.os.Bundle;

import com.dalnoren.domain.entity.LocationChat;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ThreadDetailActivity$$Icepick<T extends ThreadDetailActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.dalnoren.presentation.threaddetail.ui.ThreadDetailActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null state means a fresh start, so the fields keep whatever values they already hold.
    if (state == null) {
      return;
    }
    target.thread = (com.dalnoren.domain.entity.Thread) H.getSerializable(state, "thread");
    target.chat = (LocationChat) H.getSerializable(state, "chat");
    target.updated = H.getBoolean(state, "updated");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "thread", target.thread);
    H.putSerializable(state, "chat", target.chat);
    H.putBoolean(state, "updated", target.updated);
  }
}
