/*
 * Repository entry point for file downloads: each call asks the injected factory for a data source
 * and hands it the URL, target path and cancel flag. It keeps no state between downloads besides
 * the factory, so one injected instance can serve many concurrent downloads.
 */
package com.dalnoren.data.file_repository;

import com.dalnoren.data.file_repository.datasource.FileDataSource;
import com.dalnoren.data.file_repository.datasource.FileDataSourceFactory;
import com.dalnoren.domain.repository.FileRepository;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileRepositoryImpl implements FileRepository{
    private FileDataSourceFactory mFileDataSourceFactory;

    @Inject
    public FileRepositoryImpl(FileDataSourceFactory fileDataSourceFactory) {
        mFileDataSourceFactory = fileDataSourceFactory;
    }

    @Override
    public Observable<Integer> downloadFile(String url, String path, AtomicBoolean canceled) {
        // The factory builds a fresh DiskFileDataSource on every call, so no download shares a
        // source object with another.
        FileDataSource fileDataSource = mFileDataSourceFactory.create();

        // Returns the source's Observable unchanged; the download only starts when it is
        // subscribed to, and progress values pass through as-is.
        return fileDataSource.dowloadFile(url, path, canceled);
    }

}
