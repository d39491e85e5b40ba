/*
 * Copies the thread and chat fields of ThreadActivity into an Android Bundle as serializable
 * values under the keys "thread" and "chat", and reads them back. save writes the superclass state
 * first, while restore reads these fields before delegating.
 */
package com.dalnoren.presentation.thread.ui;

import android.os.Bundle;

import com.dalnoren.domain.entity.LocationChat;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ThreadActivity$$Icepick<T extends ThreadActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper helper  =
      new Injector.Helper("com.dalnoren.presentation.thread.ui.ThreadActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle skips restore entirely, including the superclass, so the fields keep whatever
    // values they already hold.
    if (state == null) return;
    target.thread = (com.dalnoren.domain.entity.Thread) helper.getSerializable(state, "thread");
    target.chat = (LocationChat) helper.getSerializable(state, "chat");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putSerializable(state, "thread", target.thread);
    helper.putSerializable(state, "chat", target.chat);
  }

}
