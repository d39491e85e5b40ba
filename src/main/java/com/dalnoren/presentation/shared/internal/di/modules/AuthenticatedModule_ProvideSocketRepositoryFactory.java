/*
 * Binds SocketRepository to the SocketRepositoryImpl taken from socketRepositoryProvider, routing
 * it through AuthenticatedModule.provideSocketRepository, which returns the same object. The
 * factory keeps the module and provider in final fields set once by the constructor, and get()
 * uses both on each call. create() is the static way to build it.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.socket_repository.SocketRepositoryImpl;
import com.dalnoren.domain.repository.SocketRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticatedModule_ProvideSocketRepositoryFactory
    implements Factory<SocketRepository> {
  private final AuthenticatedModule module;

  private final Provider<SocketRepositoryImpl> socketRepositoryProvider;

  public AuthenticatedModule_ProvideSocketRepositoryFactory(
      AuthenticatedModule module, Provider<SocketRepositoryImpl> socketRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert socketRepositoryProvider != null;
    this.socketRepositoryProvider = socketRepositoryProvider;
  }

  @Override
  public SocketRepository get() {
    // The null check here can fire only when the provider itself returns null, since the module
    // method passes its argument straight back.
    return Preconditions.checkNotNull(
        module.provideSocketRepository(socketRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SocketRepository> create(
      AuthenticatedModule module, Provider<SocketRepositoryImpl> socketRepositoryProvider) {
    return new AuthenticatedModule_ProvideSocketRepositoryFactory(
        module, socketRepositoryProvider);
  }

  /** This method simply returns the input {@link SocketRepository}. */
  public static SocketRepository proxyProvideSocketRepository(
      AuthenticatedModule instance, SocketRepositoryImpl socketRepository) {
    return instance.provideSocketRepository(socketRepository);
  }
}
