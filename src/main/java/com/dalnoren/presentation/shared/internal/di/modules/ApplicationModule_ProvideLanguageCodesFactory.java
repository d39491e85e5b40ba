/*
 * Serves the String[] bound under TRANSLATOR_LANGUAGES_CODES. get() takes a Context from
 * contextProvider, lets provideLanguageCodes read the codes array from its resources, and
 * null-checks the result.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLanguageCodesFactory implements Factory<String[]> {
  private final ApplicationModule module;

  /**
   * The Context whose resources hold the codes array. It is requested again on each get().
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideLanguageCodesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public String[] get() {
    // This factory does no caching of its own. A null array from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLanguageCodes(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String[]> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideLanguageCodesFactory(module, contextProvider);
  }

  /** Proxies {@link ApplicationModule#provideLanguageCodes(Context)}. */
  public static String[] proxyProvideLanguageCodes(ApplicationModule instance, Context context) {
    // Reads the array through the module with the given Context and skips the null check.
    return instance.provideLanguageCodes(context);
  }
}
