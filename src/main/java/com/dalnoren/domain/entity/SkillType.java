/*
 * Lists skills as dotted text keys where each key extends its parent's: "Emoji.Filter.Sepia" sits
 * under "Emoji.Filter", which sits under "Emoji". toString and getValue both return that key, and
 * getTypeFromString maps it back.
 */
package com.dalnoren.domain.entity;

public enum SkillType {
    COM("Com"),
    COM_HELPFINDER("Com.Helpfinder"),
    COM_LOTTERY("Com.Lottery"),
    COM_TRANSLATOR("Com.Translator"),
    COM_PARTYCHAT("Com.PartyChat"),
    COM_TIMEMSG("Com.TimeMsg"),
    COM_ESHOP("Com.Eshop"),
    EMOJI("Emoji"),
    EMOJI_ANIMATION("Emoji.Animation"),
    EMOJI_ANIMATION_FLASH("Emoji.Animation.Flash"),
    EMOJI_ANIMATION_JUMP("Emoji.Animation.Jump"),
    EMOJI_ANIMATION_TIMEOUT("Emoji.Animation.Timeout"),
    EMOJI_ANIMATION_TURN("Emoji.Animation.Turn"),
    EMOJI_ANIMATION_ZOOM("Emoji.Animation.Zoom"),
    EMOJI_BORDER("Emoji.Border"),
    EMOJI_BORDER_THICKNESS("Emoji.Border.Thickness"),
    /**
     * The constant name is singular, but its key is "Emoji.Border.BasicColors", and lookups must
     * use the key.
     */
    EMOJI_BORDER_BASICCOLOR("Emoji.Border.BasicColors"),
    EMOJI_FILTER("Emoji.Filter"),
    EMOJI_FILTER_SEPIA("Emoji.Filter.Sepia"),
    EMOJI_FILTER_BW("Emoji.Filter.BW"),
    EMOJI_FILTER_POSTERIZE("Emoji.Filter.Posterize"),
    EMOJI_FILTER_INVERT("Emoji.Filter.Invert"),
    EMOJI_FILTER_SATURATION("Emoji.Filter.Saturation"),
    EMOJI_SOUND("Emoji.Sound");

    private String value;

    SkillType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the key: "Emoji.Filter.BW" gives EMOJI_FILTER_BW.
     * "emoji.filter.bw" or null throws a RuntimeException naming the input.
     */
    public static SkillType getTypeFromString(String type) {
        for(SkillType skillType : values()) {
            if(skillType.value.equals(type)) {
                return skillType;
            }
        }

        throw new RuntimeException("Skill type not found: " + type);
    }

    public String getValue() {
        return value;
    }
}
