/*
 * Creates a new SocketInteractor from the socket repository provider on each get call; unlike the
 * use-case factories, it has no members injector step.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.repository.SocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocketInteractor_Factory implements Factory<SocketInteractor> {
  private final Provider<SocketRepository> socketRepositoryProvider;

  public SocketInteractor_Factory(Provider<SocketRepository> socketRepositoryProvider) {
    // Only enforced when the JVM runs with assertions enabled.
    assert socketRepositoryProvider != null;
    this.socketRepositoryProvider = socketRepositoryProvider;
  }

  @Override
  public SocketInteractor get() {
    return new SocketInteractor(socketRepositoryProvider.get());
  }

  public static Factory<SocketInteractor> create(Provider<SocketRepository> socketRepositoryProvider) {
    return new SocketInteractor_Factory(socketRepositoryProvider);
  }
}
