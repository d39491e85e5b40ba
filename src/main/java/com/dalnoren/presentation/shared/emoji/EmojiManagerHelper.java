/*
 * Implements EmojiManagerProvider by forwarding calls to an EmojisManager that may only become
 * available later. Until init supplies one, each call is stored as a method id paired with its
 * arguments and listener. init then replays the stored calls in the order they were made, and
 * calls made after that go straight through.
 */
package com.dalnoren.presentation.shared.emoji;

import android.support.annotation.Nullable;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.shared.Pair;
import com.dalnoren.presentation.shared.list.EmojisManager;

import java.util.ArrayList;
import java.util.List;

public class EmojiManagerHelper implements EmojiManagerProvider {

    /**
     * These ids only tag queued entries for the replay switch, so they just need to differ from
     * each other.
     */
    private static final int METHOD_FIND_EMOJI = 725;
    private static final int METHOD_UNSUBSCRIBE = 411;

    private EmojisManager mEmojisManager;
    /**
     * Each entry pairs a method id with a pair of its argument array and its listener. The
     * listener is null for unsubscribe. The list is created on the first queued call.
     */
    private List<Pair<Integer, Pair<Object[], EmojisManager.OnFinishListener>>> mPendingRequests;

    public void init(EmojisManager emojisManager) {
        // A null manager is rejected, so the replay and later calls always have a real target.
        if (emojisManager == null) {
            throw new NullPointerException();
        }
        mEmojisManager = emojisManager;
        // The field is assigned before the replay, so the queued calls run against the new
        // manager.
        executePendingRequests();
    }

    private void executePendingRequests() {
        if (mPendingRequests != null) {
            for (Pair<Integer, Pair<Object[], EmojisManager.OnFinishListener>> method : mPendingRequests) {
                Object[] params = method.getValue().getKey();
                // The casts rely on the argument order used at the addPendingRequest call sites:
                // the set id and then the uuid, or just the listener id. An entry with any other
                // id is skipped.
                switch (method.getKey()) {
                    case METHOD_FIND_EMOJI:
                        mEmojisManager.findEmojiByUuid((Integer) params[0], (String) params[1], method.getValue().getValue());
                        break;
                    case METHOD_UNSUBSCRIBE:
                        mEmojisManager.unsubscribe((Integer) params[0]);
                        break;
                }
            }
        }
    }

    @Override
    public void findEmojiByUuid(int emojiSet, String uuid, EmojisManager.OnFinishListener<Emoji> onFinished) {
        if (mEmojisManager == null) {
            // The int arguments are boxed into the varargs array, which is why the replay casts
            // them back to Integer.
            addPendingRequest(METHOD_FIND_EMOJI, onFinished, emojiSet, uuid);
        } else {
            mEmojisManager.findEmojiByUuid(emojiSet, uuid, onFinished);
        }
    }

    @Override
    public void unsubscribe(int listenerId) {
        if (mEmojisManager == null) {
            addPendingRequest(METHOD_UNSUBSCRIBE, null, listenerId);
        } else {
            mEmojisManager.unsubscribe(listenerId);
        }
    }

    /**
     * The varargs array is stored as it is and read back by position in executePendingRequests.
     */
    private void addPendingRequest(int methodId, @Nullable EmojisManager.OnFinishListener onFinished, Object... params) {
        if (mPendingRequests == null) {
            mPendingRequests = new ArrayList<>();
        }
        mPendingRequests.add(new Pair<>(methodId, new Pair<>(params, onFinished)));
    }
}
