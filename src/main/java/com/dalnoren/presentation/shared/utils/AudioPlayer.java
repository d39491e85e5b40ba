package com.dalnoren.presentation.shared.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Plays one sound with a MediaPlayer. Players are kept per Uri, so asking again for a sound that
 * is still loaded gives the same player and playPause toggles it. A finished sound rewinds and can
 * be played again; stop releases the player.
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    private static final Map<Uri, AudioPlayer> PLAYERS = new HashMap<>();

    private final Uri uri;
    private final MediaPlayer mediaPlayer;
    private OnPlayerReadyListener readyListener;
    private PlayerStateListener listener;
    private boolean prepared;
    private boolean released;

    private AudioPlayer(Uri uri, OnPlayerReadyListener readyListener) {
        this.uri = uri;
        this.readyListener = readyListener;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    /**
     * Hands the player for the uri to readyListener once it can play: at once for a loaded one,
     * after preparing for a new one. A sound that cannot be loaded calls onFailed instead.
     */
    public static void getPlayer(@NonNull Uri uri, @NonNull OnPlayerReadyListener readyListener) {
        AudioPlayer player = PLAYERS.get(uri);
        if (player != null) {
            if (player.prepared) {
                readyListener.onReady(player);
            } else {
                player.readyListener = readyListener;
            }
            return;
        }
        player = new AudioPlayer(uri, readyListener);
        PLAYERS.put(uri, player);
        try {
            player.mediaPlayer.setDataSource(uri.toString());
            player.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Timber.e(e, "Cannot play %s", uri);
            player.release();
            readyListener.onFailed();
        }
    }

    /**
     * Stops and releases every player.
     */
    public static void stopAll() {
        for (AudioPlayer player : new ArrayList<>(PLAYERS.values())) {
            player.stop();
        }
    }

    public void setListener(@Nullable PlayerStateListener listener) {
        this.listener = listener;
    }

    public void playPause() {
        if (!prepared || released) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (listener != null) {
                listener.onPause();
            }
        } else {
            mediaPlayer.start();
            if (listener != null) {
                listener.onPlay();
            }
        }
    }

    public void stop() {
        if (released) {
            return;
        }
        boolean wasPrepared = prepared;
        release();
        if (wasPrepared && listener != null) {
            listener.onStop();
        }
    }

    /**
     * Position in milliseconds; 0 once released.
     */
    public int getCurrentPosition() {
        return prepared && !released ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Length in milliseconds; 0 until prepared.
     */
    public int getDuration() {
        return prepared && !released ? mediaPlayer.getDuration() : 0;
    }

    private void release() {
        released = true;
        prepared = false;
        if (PLAYERS.get(uri) == this) {
            PLAYERS.remove(uri);
        }
        mediaPlayer.release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (released) {
            return;
        }
        prepared = true;
        OnPlayerReadyListener ready = readyListener;
        readyListener = null;
        if (ready != null) {
            ready.onReady(this);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mediaPlayer.seekTo(0);
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Timber.e("Playback error %d/%d for %s", what, extra, uri);
        // Still waiting for it to get ready: the sound could not be loaded.
        OnPlayerReadyListener ready = readyListener;
        readyListener = null;
        stop();
        if (ready != null) {
            ready.onFailed();
        }
        return true;
    }

    public interface OnPlayerReadyListener {
        void onReady(AudioPlayer player);

        default void onFailed() {
        }
    }

    public interface PlayerStateListener {
        void onPlay();

        void onPause();

        void onStop();
    }
}
