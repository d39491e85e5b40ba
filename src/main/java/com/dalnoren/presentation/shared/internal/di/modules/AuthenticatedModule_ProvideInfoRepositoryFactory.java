/*
 * Supplies an InfoRepository by taking an InfoDataRepository from infoRepositoryProvider and
 * passing it through AuthenticatedModule.provideInfoRepository, which hands back the same object.
 * Because get() adds a null check, a provider that yields null makes get() throw
 * NullPointerException rather than return null. create() builds the factory from the same two
 * arguments as the constructor.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.info_repository.InfoDataRepository;
import com.dalnoren.domain.repository.InfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticatedModule_ProvideInfoRepositoryFactory
    implements Factory<InfoRepository> {
  private final AuthenticatedModule module;

  private final Provider<InfoDataRepository> infoRepositoryProvider;

  public AuthenticatedModule_ProvideInfoRepositoryFactory(
      AuthenticatedModule module, Provider<InfoDataRepository> infoRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert infoRepositoryProvider != null;
    this.infoRepositoryProvider = infoRepositoryProvider;
  }

  @Override
  public InfoRepository get() {
    return Preconditions.checkNotNull(
        module.provideInfoRepository(infoRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InfoRepository> create(
      AuthenticatedModule module, Provider<InfoDataRepository> infoRepositoryProvider) {
    return new AuthenticatedModule_ProvideInfoRepositoryFactory(module, infoRepositoryProvider);
  }

  /** This method simply returns the input {@link InfoRepository}. */
  public static InfoRepository proxyProvideInfoRepository(
      AuthenticatedModule instance, InfoDataRepository infoRepository) {
    // This call compiles from here because provideInfoRepository is package-private and this class
    // shares its package.
    return instance.provideInfoRepository(infoRepository);
  }
}
