/*
 * Dagger provider for FileRepositoryImpl: it holds a provider of FileDataSourceFactory and, on
 * each get(), builds a new repository from whatever that provider returns.
 */
package com.dalnoren.data.file_repository;

import com.dalnoren.data.file_repository.datasource.FileDataSourceFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileRepositoryImpl_Factory implements Factory<FileRepositoryImpl> {
    private final Provider<FileDataSourceFactory> fileDataSourceFactoryProvider;

    public FileRepositoryImpl_Factory(Provider<FileDataSourceFactory> fileDataSourceFactoryProvider) {
        // When JVM assertions are enabled, a null provider is rejected here rather than at the
        // first get().
        assert fileDataSourceFactoryProvider != null;
        this.fileDataSourceFactoryProvider = fileDataSourceFactoryProvider;
    }

    @Override
    public FileRepositoryImpl get() {
        // Builds a new FileRepositoryImpl on every call; this class caches nothing itself.
        return new FileRepositoryImpl(fileDataSourceFactoryProvider.get());
    }

    /**
     * Static entry point, equivalent to calling the constructor with the same provider.
     */
    public static Factory<FileRepositoryImpl> create(Provider<FileDataSourceFactory> fileDataSourceFactoryProvider) {
        return new FileRepositoryImpl_Factory(fileDataSourceFactoryProvider);
    }
}
