package com.dalnoren.presentation.shared.navigation;

import dagger.internal.Factory;

/**
 * One shared factory object with no state. Each get() builds a new Navigator; the component
 * caches it as a singleton.
 */
public final class Navigator_Factory implements Factory<Navigator> {
  private static final Navigator_Factory INSTANCE = new Navigator_Factory();

  @Override
  public Navigator get() {
    return new Navigator();
  }

  public static Factory<Navigator> create() {
    return INSTANCE;
  }
}
