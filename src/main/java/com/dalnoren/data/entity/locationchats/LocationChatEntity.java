package com.dalnoren.data.entity.locationchats;

import com.dalnoren.data.entity.thread.ThreadEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for a single location chat, with the payload under "data".
 */
public class LocationChatEntity {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * A help finder or party chat: its place, radius in metres, title, type text ("Helpfinder" or
     * "Partychat") and its thread as {"data": ...}.
     */
    public static class Data {
        @SerializedName("uuid")
        private String uuid;
        @SerializedName("lat")
        private double lat;
        @SerializedName("lng")
        private double lng;
        @SerializedName("radius")
        private int radius;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private String type;
        @SerializedName("thread")
        private ThreadEntity thread;

        public String getUuid() {
            return uuid;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public int getRadius() {
            return radius;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public ThreadEntity getThread() {
            return thread;
        }
    }
}
