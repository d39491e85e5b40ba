/*
 * Builds LocationClient instances for dependency injection: create() wraps a Context provider, and
 * each get() constructs a LocationClient from a freshly obtained Context.
 */
package com.dalnoren.presentation.shared.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationClient_Factory implements Factory<LocationClient> {
  private final Provider<Context> contextProvider;

  public LocationClient_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationClient get() {
    // Nothing is cached here, so every call yields a separate instance.
    return new LocationClient(contextProvider.get());
  }

  public static Factory<LocationClient> create(Provider<Context> contextProvider) {
    return new LocationClient_Factory(contextProvider);
  }
}
