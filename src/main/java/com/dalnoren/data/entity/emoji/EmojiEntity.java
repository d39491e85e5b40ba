/*
 * Gson model for a single emoji response, whose payload sits under a top-level "data" key holding
 * the emoji's identity, image variants, sound, animations and scale.
 */
package com.dalnoren.data.entity.emoji;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmojiEntity {
    @SerializedName("data")
    private EmojiEntity.Data data;

    public EmojiEntity.Data getData() {
        return data;
    }

    public void setData(EmojiEntity.Data data) {
        this.data = data;
    }

    /**
     * Gson fills the fields by their SerializedName keys; only getters are exposed.
     */
    public static class Data {
        @SerializedName("uuid")
        private String uuid;
        @SerializedName("name")
        private String name;
        @SerializedName("code")
        private String code;
        @SerializedName("image")
        private Image image;
        @SerializedName("sound")
        private String sound;
        @SerializedName("animations")
        private List<String> animations;
        /**
         * A missing "scale" key leaves the primitive at 0.0.
         */
        @SerializedName("scale")
        private double scale;

        public String getUuid() {
            return uuid;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public Image getImage() {
            return image;
        }

        public List<String> getAnimations() {
            return animations;
        }

        public String getSound() {
            return sound;
        }

        public double getScale() {
            return scale;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Data emojiEntityData = (Data) o;

            // Two emojis are equal when their uuids match, or when both uuids are null, whatever
            // the other fields hold. EmojiSetEntity.Data.putEmoji relies on this through
            // List.contains to replace an emoji in place instead of adding a second copy.
            return getUuid() != null ? getUuid().equals(emojiEntityData.getUuid()) : emojiEntityData.getUuid() == null;

        }
    }

    /**
     * Holds three image strings, keyed "source", "small" and "big".
     */
    public static class Image {
        @SerializedName("source")
        private String source;
        @SerializedName("small")
        private String small;
        @SerializedName("big")
        private String big;

        public String getSource() {
            return source;
        }

        public String getBig() {
            return big;
        }

        public String getSmall() {
            return small;
        }
    }
}
