/*
 * Downloads a URL into a local file inside Observable.create, emitting whole-number percent
 * progress. Nothing runs until subscription, and each subscriber triggers its own download. A
 * shared AtomicBoolean lets another thread stop the transfer between buffer reads; the stream then
 * ends with -1 instead of an error.
 */
package com.dalnoren.data.file_repository.datasource;

import android.net.Uri;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicBoolean;

public class DiskFileDataSource implements FileDataSource {

    @Override
    public Observable<Integer> dowloadFile(String aUrl, String filePath, AtomicBoolean canceled) {
        return Observable.create(emitter -> {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                URL Url = new URL(aUrl);
                URLConnection connection = Url.openConnection();
                // The connection is opened only to learn the content length; the body itself is
                // read through openStream below.
                connection.connect();

                // Is -1 when the server gives no length, which disables percentage updates further
                // down.
                int lenghtOfFile = connection.getContentLength();
                int progress = 0;

                inputStream = new BufferedInputStream(Url.openStream());

                File file = new File(Uri.parse(filePath).getPath());
                outputStream = new FileOutputStream(file);
                byte data[] = new byte[1024];
                long total = 0;
                int count;

                // Subscribers always see 0 first, before any bytes are read.
                emitter.onNext(progress);

                while ((count = inputStream.read(data)) != -1) {
                    // The flag is checked after each read but before that chunk is written, so a
                    // cancel discards the current buffer and deletes the partial file.
                    if (canceled.get()) {
                        outputStream.flush();
                        outputStream.close();
                        inputStream.close();
                        file.delete();
                        // -1 signals a canceled download
                        emitter.onNext(-1);
                        emitter.onComplete();
                        return;
                    }
                    total += count;
                    outputStream.write(data, 0, count);

                    // For example, with length 2048, the first 1024-byte chunk gives total 1024
                    // and 1024*100/2048 = 50. The long product avoids int overflow on large files,
                    // and a length of 0 or less keeps the old value.
                    int currentProgress = lenghtOfFile > 0 ? (int) (total * 100 / lenghtOfFile) : progress;
                    // A value is emitted only when the integer percent changes, so many small
                    // reads do not flood subscribers.
                    if(progress != currentProgress) {
                        progress = currentProgress;

                        emitter.onNext(progress);
                    }
                }

                outputStream.flush();
                outputStream.close();
                inputStream.close();
                emitter.onComplete();
            } catch (Exception e) {
                // Both streams may still be null if the failure came before they opened;
                // closeQuietly skips them.
                closeQuietly(outputStream);
                closeQuietly(inputStream);
                emitter.onError(e);
            }
        });
    }

    /**
     * Closes a stream, ignoring null and swallowing IOException so cleanup never hides the error
     * already being reported.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
