package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.user_repository.UserDataRepository;
import com.dalnoren.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds the data-layer repository to the domain interface; caching is left to the component.
 */
public final class ApplicationModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final ApplicationModule module;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  public ApplicationModule_ProvideUserRepositoryFactory(ApplicationModule module,
      Provider<UserDataRepository> userDataRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert userDataRepositoryProvider != null;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  @Override
  public UserRepository get() {
    return Preconditions.checkNotNull(module.provideUserRepository(userDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(ApplicationModule module,
      Provider<UserDataRepository> userDataRepositoryProvider) {
    return new ApplicationModule_ProvideUserRepositoryFactory(module, userDataRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#provideUserRepository(UserDataRepository)}. */
  public static UserRepository proxyProvideUserRepository(ApplicationModule instance, UserDataRepository userDataRepository) {
    return instance.provideUserRepository(userDataRepository);
  }
}
