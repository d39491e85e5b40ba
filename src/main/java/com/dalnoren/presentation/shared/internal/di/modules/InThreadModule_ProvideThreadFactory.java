/*
 * Supplies the Thread held by an InThreadModule, returning whatever the module was constructed
 * with.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import dagger.internal.Factory;

import javax.annotation.Nullable;

public final class InThreadModule_ProvideThreadFactory implements Factory<com.dalnoren.domain.entity.Thread> {
  private final InThreadModule module;

  public InThreadModule_ProvideThreadFactory(InThreadModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  @Nullable
  public com.dalnoren.domain.entity.Thread get() {
    // No null check here, unlike the other factories: the module method is Nullable, so a module
    // built with null makes get return null.
    return module.provideThread();
  }

  public static Factory<com.dalnoren.domain.entity.Thread> create(InThreadModule module) {
    return new InThreadModule_ProvideThreadFactory(module);
  }

  /** Proxies {@link InThreadModule#provideThread()}. */
  public static com.dalnoren.domain.entity.Thread proxyProvideThread(InThreadModule instance) {
    return instance.provideThread();
  }
}
