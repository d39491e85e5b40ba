/*
 * Provides UserRestApi by taking a UserRestApiImpl from userRestApiProvider and returning whatever
 * ApplicationModule.provideUserRestApi makes of it. get() guards that result against null, and
 * create() builds a new factory each time it is called. The proxy method offers the same module
 * call to callers that already hold both objects.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.net.user.UserRestApi;
import com.dalnoren.data.net.user.UserRestApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserRestApiFactory
    implements Factory<UserRestApi> {
  private final ApplicationModule module;

  private final Provider<UserRestApiImpl> userRestApiProvider;

  public ApplicationModule_ProvideUserRestApiFactory(
      ApplicationModule module, Provider<UserRestApiImpl> userRestApiProvider) {
    assert module != null;
    this.module = module;
    assert userRestApiProvider != null;
    this.userRestApiProvider = userRestApiProvider;
  }

  @Override
  public UserRestApi get() {
    return Preconditions.checkNotNull(
        module.provideUserRestApi(userRestApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRestApi> create(
      ApplicationModule module, Provider<UserRestApiImpl> userRestApiProvider) {
    return new ApplicationModule_ProvideUserRestApiFactory(module, userRestApiProvider);
  }

  /**
   * This skips both the provider and the null check that get() applies.
   */
  public static UserRestApi proxyProvideUserRestApi(
      ApplicationModule instance, UserRestApiImpl userRestApi) {
    return instance.provideUserRestApi(userRestApi);
  }
}
