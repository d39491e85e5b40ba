/*
 * Exposes a SharedPreferencesImpl as the ISharedPreferences interface by routing it through
 * ApplicationModule.provideSharedPreferences. get() fetches the implementation from its provider
 * and checks the module's result for null. create() constructs the factory, and the proxy method
 * calls the module directly.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.data.sharedprefs.SharedPreferencesImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSharedPreferencesFactory
    implements Factory<ISharedPreferences> {
  private final ApplicationModule module;

  private final Provider<SharedPreferencesImpl> sharedPreferencesProvider;

  public ApplicationModule_ProvideSharedPreferencesFactory(
      ApplicationModule module, Provider<SharedPreferencesImpl> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ISharedPreferences get() {
    // No result is stored, so every get() repeats the provider lookup and the module call; any
    // sharing of one instance must come from the provider passed in.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISharedPreferences> create(
      ApplicationModule module, Provider<SharedPreferencesImpl> sharedPreferencesProvider) {
    return new ApplicationModule_ProvideSharedPreferencesFactory(
        module, sharedPreferencesProvider);
  }

  public static ISharedPreferences proxyProvideSharedPreferences(
      ApplicationModule instance, SharedPreferencesImpl sharedPreferences) {
    return instance.provideSharedPreferences(sharedPreferences);
  }
}
