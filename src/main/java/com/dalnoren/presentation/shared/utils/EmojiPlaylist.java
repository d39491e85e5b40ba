package com.dalnoren.presentation.shared.utils;

import android.content.Context;
import android.net.Uri;

import com.dalnoren.data.shared.components.EmojiUtils;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.presentation.shared.list.EmojisManager;
import com.dalnoren.presentation.thread.ui.adapter.entity.MessageItem;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Plays the sounds of the emojis in messages, one after another in the order the messages were
 * added and the emojis stand in each text. A message is played once unless it is added with force.
 */
@Singleton
public class EmojiPlaylist {

    private final EmojisManager emojisManager;
    /**
     * Sound uris waiting to be played.
     */
    private final LinkedList<Uri> queue = new LinkedList<>();
    /**
     * Ids of messages already queued, so a row that is bound again is not heard twice.
     */
    private final Set<String> added = new HashSet<>();
    private AudioPlayer current;
    /**
     * Raised by clear, so lookups still running for earlier messages queue nothing.
     */
    private int generation;

    /**
     * The context is not needed by the playlist itself; the component hands it in.
     */
    @Inject
    public EmojiPlaylist(Context context, EmojisManager emojisManager) {
        this.emojisManager = emojisManager;
    }

    public void add(MessageItem message) {
        add(message, false);
    }

    public void add(MessageItem message, boolean force) {
        if (message == null || message.getMessage() == null) {
            return;
        }
        if (!force && message.getId() != null && !added.add(message.getId())) {
            return;
        }
        final List<String> uuids = EmojiUtils.emojisUuid(message.getMessage());
        if (uuids.isEmpty()) {
            return;
        }
        final int requestGeneration = generation;
        emojisManager.findEmojisByUuids(hashCode(), new HashSet<>(uuids), new EmojisManager.OnFinishListener<Map<String, Emoji>>() {
            @Override
            public void onNext(Map<String, Emoji> emojis) {
                if (requestGeneration != generation) {
                    return;
                }
                for (String uuid : uuids) {
                    Emoji emoji = emojis.get(uuid);
                    if (emoji != null && emoji.getSoundUri() != null) {
                        queue.add(Uri.parse(emoji.getSoundUri()));
                    }
                }
                playNext();
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e(throwable);
            }
        });
    }

    /**
     * Drops the waiting sounds and stops the one playing.
     */
    public void clear() {
        generation++;
        queue.clear();
        emojisManager.unsubscribe(hashCode());
        AudioPlayer playing = current;
        current = null;
        if (playing != null) {
            playing.setListener(null);
            playing.stop();
        }
    }

    private void playNext() {
        if (current != null || queue.isEmpty()) {
            return;
        }
        final int playGeneration = generation;
        final Uri next = queue.poll();
        AudioPlayer.getPlayer(next, new AudioPlayer.OnPlayerReadyListener() {
            @Override
            public void onReady(AudioPlayer player) {
                if (playGeneration != generation) {
                    return;
                }
                // Another sound got ready first: this one goes back to the head of the queue and
                // plays when that one stops.
                if (current != null) {
                    queue.addFirst(next);
                    return;
                }
                current = player;
                player.setListener(new AudioPlayer.PlayerStateListener() {
                    @Override
                    public void onPlay() {
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onStop() {
                        player.setListener(null);
                        if (current == player) {
                            current = null;
                            playNext();
                        }
                    }
                });
                player.playPause();
            }

            @Override
            public void onFailed() {
                // The next sound plays in its place.
                if (playGeneration == generation) {
                    playNext();
                }
            }
        });
    }
}
