/*
 * Maps InfoRestApiImpl onto the InfoRestApi binding. get() draws the implementation from
 * infoRestApiProvider, calls provideInfoRestApi, and checks the result for null.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.net.info.InfoRestApi;
import com.dalnoren.data.net.info.InfoRestApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideInfoRestApiFactory implements Factory<InfoRestApi> {
  private final ApplicationModule module;

  /**
   * Queried on every get(), since this factory stores nothing between calls.
   */
  private final Provider<InfoRestApiImpl> infoRestApiProvider;

  public ApplicationModule_ProvideInfoRestApiFactory(ApplicationModule module,
      Provider<InfoRestApiImpl> infoRestApiProvider) {
    // These checks run only when assertions are enabled. In a normal run a null provider is
    // accepted here and throws at the first get().
    assert module != null;
    this.module = module;
    assert infoRestApiProvider != null;
    this.infoRestApiProvider = infoRestApiProvider;
  }

  @Override
  public InfoRestApi get() {
    // A null result becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideInfoRestApi(infoRestApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InfoRestApi> create(ApplicationModule module,
      Provider<InfoRestApiImpl> infoRestApiProvider) {
    return new ApplicationModule_ProvideInfoRestApiFactory(module, infoRestApiProvider);
  }

  /** Proxies {@link ApplicationModule#provideInfoRestApi(InfoRestApiImpl)}. */
  public static InfoRestApi proxyProvideInfoRestApi(ApplicationModule instance,
      InfoRestApiImpl infoRestApi) {
    // Calls the module directly with a caller-given implementation, without the null check.
    return instance.provideInfoRestApi(infoRestApi);
  }
}
