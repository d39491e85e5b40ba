package com.dalnoren.presentation.emojiset.shared.entity;

import com.dalnoren.domain.entity.EmojiSetCategory;

/**
 * A category as offered in a picker: the display name (a subcategory carries its parent's name
 * in front) and the category it stands for. The UUID arrays group the server's category uuids by
 * the icon they are shown with.
 */
public class Category {

    public static final String[] USERS_UUIDS = {"6f1d3c2a-0b1e-4c51-9a70-1f2e3d4c5b01"};
    public static final String[] SPORT_UUIDS = {"6f1d3c2a-0b1e-4c51-9a70-1f2e3d4c5b02",
            "6f1d3c2a-0b1e-4c51-9a70-1f2e3d4c5b21", "6f1d3c2a-0b1e-4c51-9a70-1f2e3d4c5b22"};
    public static final String[] SHOWBUSINES_UUIDS = {"6f1d3c2a-0b1e-4c51-9a70-1f2e3d4c5b03"};
    public static final String[] NATURE_UUIDS = {"6f1d3c2a-0b1e-4c51-9a70-1f2e3d4c5b04",
            "6f1d3c2a-0b1e-4c51-9a70-1f2e3d4c5b41", "6f1d3c2a-0b1e-4c51-9a70-1f2e3d4c5b42"};
    public static final String[] COUNTRIES_UUIDS = {"6f1d3c2a-0b1e-4c51-9a70-1f2e3d4c5b05"};

    private final String name;
    private final EmojiSetCategory emojiSetCategory;

    public Category(String name, EmojiSetCategory emojiSetCategory) {
        this.name = name;
        this.emojiSetCategory = emojiSetCategory;
    }

    public String getName() {
        return name;
    }

    public EmojiSetCategory getEmojiSetCategory() {
        return emojiSetCategory;
    }
}
