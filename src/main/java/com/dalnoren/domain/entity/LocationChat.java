package com.dalnoren.domain.entity;

import java.io.Serializable;

/**
 * A chat bound to a place: a help finder or a party chat, with the thread that carries its
 * messages. Serializable so it can travel in a Bundle or an Intent.
 */
public class LocationChat implements Serializable {
    private String uuid;
    private double latitude;
    private double longitude;
    private int radius;
    private String title;
    private LocationChatType type;
    private Thread thread;

    /**
     * text is the server's name of the type, sent on creation and read back in the type field.
     */
    public enum LocationChatType {
        HELP_FINDER("Helpfinder"),
        PARTY_CHAT("Partychat");

        private final String text;

        LocationChatType(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LocationChatType getType() {
        return type;
    }

    /**
     * Accepts only a type's text exactly; anything else throws and leaves type as it was.
     */
    public void setType(String type) {
        for (LocationChatType chatType : LocationChatType.values()) {
            if (chatType.text.equals(type)) {
                this.type = chatType;
                return;
            }
        }

        throw new RuntimeException("Not known location chat type");
    }

    public Thread getThread() {
        return thread;
    }

    public void setThread(Thread thread) {
        this.thread = thread;
    }
}
