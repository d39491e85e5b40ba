package com.dalnoren.presentation.shared;

import dagger.internal.Factory;

/**
 * One shared factory object with no state. Each get() builds a new UIThread; the component caches
 * it.
 */
public final class UIThread_Factory implements Factory<UIThread> {
  private static final UIThread_Factory INSTANCE = new UIThread_Factory();

  @Override
  public UIThread get() {
    return new UIThread();
  }

  public static Factory<UIThread> create() {
    return INSTANCE;
  }
}
