/*
 * Serves the String[] bound under TRANSLATOR_LANGUAGES. get() obtains a Context, asks
 * provideLanguages for the translation_languages array, and throws if the result is null.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLanguagesFactory implements Factory<String[]> {
  private final ApplicationModule module;

  /**
   * Source of the Context used for the resource lookup, asked once per get().
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideLanguagesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    // These asserts do nothing unless assertions are enabled; a null otherwise surfaces in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public String[] get() {
    // Each call goes back to the module. A null array raises NullPointerException with the message
    // shown.
    return Preconditions.checkNotNull(module.provideLanguages(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String[]> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideLanguagesFactory(module, contextProvider);
  }

  /** Proxies {@link ApplicationModule#provideLanguages(Context)}. */
  public static String[] proxyProvideLanguages(ApplicationModule instance, Context context) {
    // Same lookup as get() but with a caller-supplied Context and no null check.
    return instance.provideLanguages(context);
  }
}
