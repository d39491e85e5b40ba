/*
 * Resolves the ThreadRestApi interface by passing a ThreadRestApiImpl from threadRestApiProvider
 * to ApplicationModule.provideThreadRestApi. get() runs that chain on every call and throws
 * NullPointerException if the module yields null. create() is the static constructor, and the
 * proxy method invokes the module without a provider.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.net.thread.ThreadRestApi;
import com.dalnoren.data.net.thread.ThreadRestApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideThreadRestApiFactory
    implements Factory<ThreadRestApi> {
  private final ApplicationModule module;

  private final Provider<ThreadRestApiImpl> threadRestApiProvider;

  public ApplicationModule_ProvideThreadRestApiFactory(
      ApplicationModule module, Provider<ThreadRestApiImpl> threadRestApiProvider) {
    assert module != null;
    this.module = module;
    assert threadRestApiProvider != null;
    this.threadRestApiProvider = threadRestApiProvider;
  }

  @Override
  public ThreadRestApi get() {
    // No value is kept between calls, so whether repeated get() calls share one ThreadRestApiImpl
    // depends only on the provider passed in.
    return Preconditions.checkNotNull(
        module.provideThreadRestApi(threadRestApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadRestApi> create(
      ApplicationModule module, Provider<ThreadRestApiImpl> threadRestApiProvider) {
    return new ApplicationModule_ProvideThreadRestApiFactory(module, threadRestApiProvider);
  }

  public static ThreadRestApi proxyProvideThreadRestApi(
      ApplicationModule instance, ThreadRestApiImpl threadRestApi) {
    return instance.provideThreadRestApi(threadRestApi);
  }
}
