/*
 * Starts a file download by unpacking Params into a URL, a target path and a flag, and passing
 * them to the file repository; the repository's Observable of Integer values is returned
 * unchanged.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.FileRepository;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class downloads a file
 */

public class DownloadFile extends UseCase<Integer, DownloadFile.Params> {

    private FileRepository mFileRepository;

    public DownloadFile(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                        FileRepository fileRepository) {
        super(threadExecutor, postExecutionThread);
        mFileRepository = fileRepository;
    }

    @Override
    public Observable<Integer> buildUseCaseObservable(Params params) {
        // The same AtomicBoolean object the caller supplied is handed on, so its state is shared
        // with the repository.
        return mFileRepository.downloadFile(params.mUrl, params.mPathUri, params.mCanceled);
    }

    /**
     * Unlike the other Params classes here, this one does not extend SecurityParams and has no
     * getters; the outer class reads the private fields directly.
     */
    public static class Params {
        private String mUrl;
        private String mPathUri;
        private AtomicBoolean mCanceled;

        public Params(String url, String path, AtomicBoolean canceled) {
            mUrl = url;
            mPathUri = path;
            mCanceled = canceled;
        }
    }

}
