/*
 * Injectable factory that returns a brand-new DiskFileDataSource on each create() call.
 */
package com.dalnoren.data.file_repository.datasource;

import javax.inject.Inject;

public class FileDataSourceFactory {

    @Inject
    public FileDataSourceFactory() {}

    public FileDataSource create() {
        return new DiskFileDataSource();
    }

}
