/*
 * Dagger provider for FileDataSourceFactory; one shared stateless instance hands out a new factory
 * on each get().
 */
package com.dalnoren.data.file_repository.datasource;

import dagger.internal.Factory;

public final class FileDataSourceFactory_Factory implements Factory<FileDataSourceFactory> {

    /**
     * The factory has no dependencies, so a single eagerly built instance serves every caller.
     */
    private static final FileDataSourceFactory_Factory INSTANCE =
            new FileDataSourceFactory_Factory();

    @Override
    public FileDataSourceFactory get() {
        // A new FileDataSourceFactory is built each time; nothing is cached here.
        return new FileDataSourceFactory();
    }

    public static Factory<FileDataSourceFactory> create() {
        return INSTANCE;
    }
}
