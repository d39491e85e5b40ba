package com.dalnoren.presentation.shared.emoji;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.presentation.shared.list.EmojisManager;

/**
 * Abstracts emoji lookup by set and uuid, plus unsubscribing a listener by id.
 */
public interface EmojiManagerProvider {
    void findEmojiByUuid(int emojiSet, String uuid, EmojisManager.OnFinishListener<Emoji> onFinished);

    void unsubscribe(int listenerId);
}
