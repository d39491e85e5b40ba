/*
 * Serializable holder for one emoji's identity, image and sound locations, display scale and
 * animation effects. The animation list is created once and never replaced. Both setters clear it
 * and refill it, so a list returned earlier by getAnimations sees later changes. Animations arrive
 * either as enum constants or as their text form, which AnimationType.fromString maps back.
 */
package com.dalnoren.domain.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Emoji implements Serializable {
    private String uuid;
    private String name;
    private String code;
    private String imageSourceUrl;
    private String imageSmallUrl;
    private String imageBigUrl;
    private String soundUri;
    /**
     * Final, so the object handed out by getAnimations stays the same one. That getter returns it
     * directly, so changes made through that reference change the emoji.
     */
    private final ArrayList<AnimationType> animations = new ArrayList<>();
    /**
     * Defaults to 1 when never set.
     */
    private double scale = 1;


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImageSourceUrl() {
        return imageSourceUrl;
    }

    public void setImageSourceUrl(String imageSourceUrl) {
        this.imageSourceUrl = imageSourceUrl;
    }

    public String getImageBigUrl() {
        return imageBigUrl;
    }

    public void setImageBigUrl(String imageBigUrl) {
        this.imageBigUrl = imageBigUrl;
    }

    public String getImageSmallUrl() {
        return imageSmallUrl;
    }

    public void setImageSmallUrl(String imageSmallUrl) {
        this.imageSmallUrl = imageSmallUrl;
    }

    public List<AnimationType> getAnimations() {
        return animations;
    }

    /**
     * Clears first, then converts each string. An unknown string throws from fromString after the
     * clear, leaving only the entries converted before it.
     */
    public void setStringAnimations(List<String> animations) {
        this.animations.clear();

        for (String type : animations) {
            this.animations.add(AnimationType.fromString(type));
        }
    }

    public void setAnimations(List<AnimationType> animations) {
        this.animations.clear();
        this.animations.addAll(animations);
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public String getSoundUri() {
        return soundUri;
    }

    public void setSoundUri(String soundUri) {
        this.soundUri = soundUri;
    }

    public boolean hasTimeout() {
        return animations.contains(AnimationType.Timeout);
    }

    public enum AnimationType implements Serializable {
        Jump("Animation.Jump"),
        /**
         * The constant is Rotate but its text is "Animation.Turn", so fromString("Animation.Turn")
         * returns Rotate.
         */
        Rotate("Animation.Turn"),
        Timeout("Animation.Timeout"),
        Zoom("Animation.Zoom"),
        Flash("Animation.Flash");

        private final String text;

        AnimationType(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        /**
         * Linear search over values() comparing the exact, case-sensitive text. Null input never
         * matches and ends in the exception.
         */
        public static AnimationType fromString(String animationType) {
            for (AnimationType t : AnimationType.values()) {
                if (t.getText().equals(animationType)) return t;
            }

            throw new IllegalArgumentException("Trying to parse not animationType from string");
        }
    }
}
