package com.dalnoren.presentation.shared;

/**
 * Values shared by the screens.
 */
public final class Constants {

    /**
     * Channel that notifications are posted to.
     */
    public static final String DEFAULT_NOTIFICATION_CHANNEL_ID = "default";

    private Constants() {
    }

    /**
     * One-time tutorial hints. id is the key under which a hint is remembered as shown.
     */
    public enum ShowCase {
        EMOJI_BUILDER("showcase_emoji_builder"),
        EMOJI_BUILDER_NAME("showcase_emoji_builder_name"),
        EMOJI_BUILDER_CODE("showcase_emoji_builder_code"),
        EMOJI_BUILDER_NEWSET("showcase_emoji_builder_newset"),
        EMOJI_BUILDER_SET("showcase_emoji_builder_set"),
        EMOJI_BUILDER_ANIMATION("showcase_emoji_builder_animation"),
        EMOJI_BUILDER_ANIMATION_TYPES("showcase_emoji_builder_animation_types"),
        EMOJI_BUILDER_BORDER("showcase_emoji_builder_border"),
        EMOJI_BUILDER_BORDER_COLOR("showcase_emoji_builder_border_color"),
        EMOJI_BUILDER_BORDER_WIDTH("showcase_emoji_builder_border_width"),
        EMOJI_BUILDER_FILTER("showcase_emoji_builder_filter"),
        EMOJI_BUILDER_SIZE("showcase_emoji_builder_size"),
        EMOJI_BUILDER_SIZE_DETAIL("showcase_emoji_builder_size_detail"),
        EMOJI_BUILDER_SOUND("showcase_emoji_builder_sound"),
        EMOJI_BUILDER_SOUND_DETAIL("showcase_emoji_builder_sound_detail"),
        EMOJI_LIST("showcase_emoji_list"),
        EMOJI_PUBLIC_LIST("showcase_emoji_public_list"),
        EMOJI_SHOP("showcase_emoji_shop"),
        NEWCHAT_PARTYCHAT("showcase_newchat_partychat"),
        NEWCHAT_HELPFINDER("showcase_newchat_helpfinder"),
        NEWCHAT_TO("showcase_newchat_to"),
        PARTYCHAT_NOTIFICATIONS("showcase_partychat_notifications"),
        HELPFINDER_NOTIFICATIONS("showcase_helpfinder_notifications"),
        TRANSLATOR_LANGUAGE("showcase_translator_language"),
        CHAT_EMOJI("showcase_chat_emoji"),
        CHAT_TRANSLATOR("showcase_chat_translator"),
        CHAT_SOUND("showcase_chat_sound"),
        CHAT_EMOJISETS("showcase_chat_emojisets"),
        CHAT_EMOJIS("showcase_chat_emojis"),
        MENU_BUTTON("showcase_menu_button"),
        MENU_NEWS("showcase_menu_news"),
        MENU_CHATS("showcase_menu_chats"),
        MENU_EMOJI("showcase_menu_emoji"),
        MENU_PROFILE("showcase_menu_profile"),
        RANKING("showcase_ranking"),
        XP("showcase_xp"),
        LICENCE("showcase_licence"),
        SKILLTREE("showcase_skilltree"),
        SKILLTREE_COMMUNICATION("showcase_skilltree_communication"),
        SKILLTREE_EMOJI("showcase_skilltree_emoji"),
        SKILLTREE_EMOJI_INSIDE("showcase_skilltree_emoji_inside");

        public final String id;

        ShowCase(String id) {
            this.id = id;
        }
    }
}
