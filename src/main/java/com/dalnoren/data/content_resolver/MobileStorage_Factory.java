/*
 * Supplies MobileStorage for Dagger, building a new instance from the provided Context on every
 * get(); the assert checks the provider for null only when assertions are enabled.
 */
package com.dalnoren.data.content_resolver;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileStorage_Factory implements Factory<MobileStorage> {
  private final Provider<Context> contextProvider;

  public MobileStorage_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MobileStorage get() {
    return new MobileStorage(contextProvider.get());
  }

  public static Factory<MobileStorage> create(Provider<Context> contextProvider) {
    return new MobileStorage_Factory(contextProvider);
  }
}
