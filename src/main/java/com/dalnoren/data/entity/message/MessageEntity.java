package com.dalnoren.data.entity.message;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for a single message, with the payload under "data".
 */
public class MessageEntity {

    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

    /**
     * Message fields as the server sends them. attachment is null for a text message.
     */
    public static class Data {
        @SerializedName("uuid")
        private String uuid;
        @SerializedName("author_uuid")
        private String author_uuid;
        @SerializedName("thread_uuid")
        private String thread_uuid;
        @SerializedName("created_at")
        private String created_at;
        @SerializedName("body")
        private String body;
        @SerializedName("filtered_body")
        private String filtered_body;
        @SerializedName("scheduled_at")
        private String scheduled_at;
        @SerializedName("event_name")
        private String event_name;
        @SerializedName("attachment")
        private Attachment attachment;

        public String getUuid() {
            return uuid;
        }

        public String getAuthor_uuid() {
            return author_uuid;
        }

        public String getThread_uuid() {
            return thread_uuid;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getBody() {
            return body;
        }

        public String getFiltered_body() {
            return filtered_body;
        }

        public String getScheduled_at() {
            return scheduled_at;
        }

        public String getEvent_name() {
            return event_name;
        }

        public Attachment getAttachment() {
            return attachment;
        }
    }

    /**
     * {"data": {"type": ..., "data": {...}}}
     */
    public static class Attachment {
        @SerializedName("data")
        private AttachmentData data;

        public AttachmentData getData() {
            return data;
        }
    }

    public static class AttachmentData {
        /**
         * One of the {@link AttachmentType} texts, e.g. "Attachment.Photo".
         */
        @SerializedName("type")
        private String type;
        @SerializedName("data")
        private AttachmentContent data;

        public String getType() {
            return type;
        }

        public AttachmentContent getData() {
            return data;
        }
    }

    public static class AttachmentContent {
        @SerializedName("url")
        private String url;
        @SerializedName("thumb_url")
        private String thumb_url;
        @SerializedName("latitude")
        private double latitude;
        @SerializedName("longitude")
        private double longitude;

        public String getUrl() {
            return url;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
