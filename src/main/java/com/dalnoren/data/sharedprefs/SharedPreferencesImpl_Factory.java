/*
 * Dagger factory that builds a new SharedPreferencesImpl on every get(), taking the Context from
 * the provider at that moment. create() is the static way to obtain the factory.
 */
package com.dalnoren.data.sharedprefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesImpl_Factory implements Factory<SharedPreferencesImpl> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesImpl_Factory(Provider<Context> contextProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider fails later, in
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesImpl get() {
    return new SharedPreferencesImpl(contextProvider.get());
  }

  public static Factory<SharedPreferencesImpl> create(Provider<Context> contextProvider) {
    return new SharedPreferencesImpl_Factory(contextProvider);
  }
}
