/*
 * Records microphone audio as AAC segments in MPEG-4 files in the cache directory, one file per
 * recording run, so that recording can pause and resume. On stop the segments are joined into one
 * .mp4 file. start() clears earlier state and opens the first segment. pause() closes the current
 * MediaRecorder, and resume() opens a new one with a new file. stop() merges the parts, hands the
 * result to the listener and deletes the parts.
 */
package com.dalnoren.presentation.thread.ui;

import android.content.Context;
import android.media.MediaRecorder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.dalnoren.presentation.shared.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

public class ContinuousMediaRecorder implements MediaRecorder.OnInfoListener {

    public enum State {
        RECORD,
        PAUSE,
        STOP
    }

    private Context context;

    private MediaRecorder recorder;
    /**
     * Holds the segment files in recording order. The list is null until reset() first runs, so
     * start() must come before resume().
     */
    private List<File> parts;
    /**
     * This limit, in milliseconds, is applied to each new segment, not to the total recording.
     * Null means no limit.
     */
    private Integer maxDuration;

    private Listener listener;

    private State state = State.STOP;

    public ContinuousMediaRecorder(Context context, @NonNull Listener listener) {
        Utils.requireNonNull(listener);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        switch (what) {
            // When one segment reaches its limit, the whole recording ends through stop(), which
            // merges what exists so far. Other info codes are ignored.
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED: {
                stop();
            }
        }
    }

    public State getState() {
        return state;
    }

    public void start() {
        reset();
        resume();
    }

    public void pause() {
        if (getState() == State.RECORD) {
            try {
                // MediaRecorder.stop() throws a RuntimeException when the segment holds no valid
                // data, for example when it is stopped right after starting. That segment is then
                // dropped from parts and its file deleted, so the merge never sees it.
                recorder.stop();
            } catch (RuntimeException e) {
                File file = parts.remove(parts.size() - 1);
                if (file.exists()) {
                    boolean deleted = file.delete();
                    if (!deleted) {
                        Timber.e("Unable to delete temp file: %s", file.getAbsolutePath());
                    }
                }
            } finally {
                // The recorder is released on every path. The state becomes PAUSE even when the
                // segment was discarded.
                recorder.reset();
                recorder.release();
                recorder = null;
                state = State.PAUSE;
                listener.onPause();
            }
        }
    }

    public void resume() {
        // Each resume gets a fresh recorder and a random file name. The encoder is set after the
        // output format, as MediaRecorder requires before prepare().
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOnInfoListener(this);
        if (maxDuration != null) {
            recorder.setMaxDuration(maxDuration);
        }

        File outputFile = new File(context.getCacheDir(), UUID.randomUUID().toString());
        recorder.setOutputFile(outputFile.getAbsolutePath());
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        try {
            recorder.prepare();
            recorder.start();
            parts.add(outputFile);
            state = State.RECORD;
            listener.onStart();
        } catch (IOException | IllegalStateException e) {
            // On failure the whole recording is reset, which deletes earlier segments too and
            // returns the state to STOP.
            reset();
            listener.onError(e);
        }
    }

    public void stop() {
        if (getState() == State.STOP) return;
        // When recording, pause() first closes the current segment so that its file is complete
        // before merging.
        if (getState() == State.RECORD) {
            pause();
        }

        try {
            List<Movie> partsMovie = new ArrayList<>();
            for (File part : parts) {
                Movie movie = MovieCreator.build(part.getAbsolutePath());
                partsMovie.add(movie);
            }

            // Every track of every part goes into one list, and AppendTrack joins them end to end.
            // For example, parts of 3 s and 2 s give one 5 s track.
            List<Track> audioTracks = new ArrayList<>();
            for (Movie movie : partsMovie) {
                audioTracks.addAll(movie.getTracks());
            }

            Movie audioMovie = new Movie();
            // The list is empty when no segment survived. This case is reported as an
            // IllegalArgumentException, and the parts are cleared.
            if (!audioTracks.isEmpty()) {
                audioMovie.addTrack(new AppendTrack(
                        audioTracks.toArray(new Track[audioTracks.size()])));
            } else {
                listener.onError(new IllegalArgumentException());
                reset();
                return;
            }

            Container container = new DefaultMp4Builder().build(audioMovie);

            // The result is written to a new UUID name ending in .mp4. This file is not added to
            // parts, so reset() leaves it for the listener.
            File outputFile = new File(context.getCacheDir(),
                    UUID.randomUUID().toString() + ".mp4");
            FileOutputStream out = new FileOutputStream(outputFile);
            try {
                WritableByteChannel writableByteChannel = Channels.newChannel(out);
                container.writeContainer(writableByteChannel);
            } finally {
                // The stream is closed even when writing throws, and the IOException then reaches
                // onError.
                out.close();
            }
            listener.onFinish(outputFile);
        } catch (IOException e) {
            listener.onError(e);
        }

        // The parts are deleted after both a successful merge and an IOException.
        reset();
    }

    /**
     * Can be called in any state. It releases a live recorder, deletes every segment file, and
     * leaves an empty list with the state set to STOP.
     */
    public void reset() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
        }
        recorder = null;

        if (parts != null) {
            for (File file : parts) {
                if (file.exists()) {
                    boolean deleted = file.delete();
                    if (!deleted) {
                        Timber.e("Unable to delete temp file: %s", file.getAbsolutePath());
                    }
                }
            }
        }

        parts = new ArrayList<>();
        state = State.STOP;
    }

    public void setMaxDuration(@Nullable Integer ms) {
        maxDuration = ms;
    }

    public interface Listener {

        void onStart();

        void onFinish(File file);

        void onPause();

        void onError(Throwable e);

    }

}
