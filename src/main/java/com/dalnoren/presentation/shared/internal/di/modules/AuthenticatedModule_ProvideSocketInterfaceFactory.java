/*
 * Exposes the SocketImpl2 from socketImplProvider as ISocket2 through
 * AuthenticatedModule.provideSocketInterface, which returns its argument as is. get() repeats the
 * provider lookup on each call and throws NullPointerException if the result is null. create()
 * wraps the constructor.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.socket2.ISocket2;
import com.dalnoren.data.socket2.SocketImpl2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticatedModule_ProvideSocketInterfaceFactory
    implements Factory<ISocket2> {
  private final AuthenticatedModule module;

  private final Provider<SocketImpl2> socketImplProvider;

  public AuthenticatedModule_ProvideSocketInterfaceFactory(
      AuthenticatedModule module, Provider<SocketImpl2> socketImplProvider) {
    assert module != null;
    this.module = module;
    assert socketImplProvider != null;
    this.socketImplProvider = socketImplProvider;
  }

  @Override
  public ISocket2 get() {
    return Preconditions.checkNotNull(
        module.provideSocketInterface(socketImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISocket2> create(
      AuthenticatedModule module, Provider<SocketImpl2> socketImplProvider) {
    return new AuthenticatedModule_ProvideSocketInterfaceFactory(module, socketImplProvider);
  }

  /** This method simply returns the input {@link ISocket2}. */
  public static ISocket2 proxyProvideSocketInterface(
      AuthenticatedModule instance, SocketImpl2 socketImpl) {
    // The proxy can reach provideSocketInterface only because that method is package-private and
    // both classes share a package; unlike get(), it returns a null socketImpl as null.
    return instance.provideSocketInterface(socketImpl);
  }
}
