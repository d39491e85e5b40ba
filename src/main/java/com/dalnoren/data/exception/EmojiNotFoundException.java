/*
 * Throwable subtype with no behaviour, holding the emoji UUID passed to its constructor.
 */
package com.dalnoren.data.exception;

public class EmojiNotFoundException extends Throwable {
    private final String emojiUuid;

    public EmojiNotFoundException(String emojiUuid) {
        this.emojiUuid = emojiUuid;
    }
}
