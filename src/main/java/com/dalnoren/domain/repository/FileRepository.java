/*
 * Downloads one file to a destination path, emitting Integer values and taking a shared
 * cancellation flag.
 */
package com.dalnoren.domain.repository;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicBoolean;

public interface FileRepository {

    Observable<Integer> downloadFile(String filePath, String destinationPath, AtomicBoolean cancelled);
}
