/*
 * Finds emoji references written as lowercase UUIDs, each optionally wrapped in braces, inside
 * message text. Each static helper runs PATTERN_EMOJI over the message to take the first UUID,
 * collect or count all of them, or strip them to see what text remains.
 */
package com.dalnoren.data.shared.components;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {

    public static final Pattern PATTERN_TOKENS = Pattern.compile("[ \\{\\}\n]+");
    /**
     * Each brace is optional, so a bare UUID matches too, and group 1 is the UUID without braces;
     * only lowercase hex matches, so an uppercase UUID is not seen as an emoji.
     */
    public static final Pattern PATTERN_EMOJI = Pattern.compile("\\{?([0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12})\\}?");
    public static final Pattern PATTERN_EMOJI_DELETE = Pattern.compile("\\{[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}");

    /**
     * 36 UUID characters plus the two braces.
     */
    public static final int PATTERN_EMOJI_LENGTH = 38;

    @Nullable
    public static String findUuid(String message) {
        Matcher matcher = PATTERN_EMOJI.matcher(message);

        if(matcher.find()) return matcher.group(1);

        return null;
    }

    public static boolean isOnlyEmoji(String message) {
        Matcher matcher = PATTERN_EMOJI.matcher(message);
        // Emojis are removed with nothing in their place, so an empty or whitespace-only message
        // also counts as only emoji.
        String result = matcher.replaceAll("");

        return result.trim().equals("");
    }

    public static List<String> emojisUuid(String message) {
        Matcher matcher = PATTERN_EMOJI.matcher(message);
        List<String> uuidList = new ArrayList<>();

        while(matcher.find()) {
            uuidList.add(matcher.group(1));
        }

        return uuidList;
    }

    public static int getEmojiCount(String message) {
        return emojisUuid(message).size();
    }

    public static String filterEmojis(String message) {
        Matcher matcher = PATTERN_EMOJI.matcher(message);
        // Emojis become a space rather than nothing so the words around them stay apart; for
        // example "hi{uuid}there" becomes "hi there".
        String result = matcher.replaceAll(" ");

        return result.trim();
    }
}
