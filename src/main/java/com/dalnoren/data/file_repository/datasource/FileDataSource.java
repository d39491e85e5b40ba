/*
 * Contract for a cancellable download that streams integer progress values for a URL saved to a
 * path.
 */
package com.dalnoren.data.file_repository.datasource;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicBoolean;

public interface FileDataSource {

    Observable<Integer> dowloadFile(String url, String path, AtomicBoolean canceled);

}
