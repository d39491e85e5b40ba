/*
 * Exposes FileRepositoryImpl under the domain FileRepository interface. get() fetches the
 * implementation from fileRepositoryProvider, hands it to provideFileRepository, and throws if the
 * module returns null.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.file_repository.FileRepositoryImpl;
import com.dalnoren.domain.repository.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFileRepositoryFactory implements Factory<FileRepository> {
  private final ApplicationModule module;

  /**
   * Source of the FileRepositoryImpl. It is called anew on every get(), because this class holds
   * no built instance.
   */
  private final Provider<FileRepositoryImpl> fileRepositoryProvider;

  public ApplicationModule_ProvideFileRepositoryFactory(ApplicationModule module,
      Provider<FileRepositoryImpl> fileRepositoryProvider) {
    // The module and provider must be non-null, but this is enforced only when assertions are
    // enabled; otherwise the failure moves to get().
    assert module != null;
    this.module = module;
    assert fileRepositoryProvider != null;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public FileRepository get() {
    // The provider runs before the module method. A null from the module raises
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideFileRepository(fileRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileRepository> create(ApplicationModule module,
      Provider<FileRepositoryImpl> fileRepositoryProvider) {
    return new ApplicationModule_ProvideFileRepositoryFactory(module, fileRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#provideFileRepository(FileRepositoryImpl)}. */
  public static FileRepository proxyProvideFileRepository(ApplicationModule instance,
      FileRepositoryImpl fileRepository) {
    // Calls the module with the given implementation and skips the null check applied in get().
    return instance.provideFileRepository(fileRepository);
  }
}
