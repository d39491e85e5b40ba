package com.dalnoren.presentation.emojibuilder.entity;

import android.support.annotation.ColorInt;

import com.dalnoren.domain.entity.SkillType;

/**
 * A border colour offered by the emoji builder. A locked colour is unlocked by the basic border
 * colours skill.
 */
public class Color {

    @ColorInt
    private final int color;
    private final boolean locked;

    public Color(@ColorInt int color, boolean locked) {
        this.color = color;
        this.locked = locked;
    }

    @ColorInt
    public int getColor() {
        return color;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * The skill that unlocks this colour.
     */
    public SkillType getSkillType() {
        return SkillType.EMOJI_BORDER_BASICCOLOR;
    }
}
