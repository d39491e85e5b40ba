/*
 * Holds the payload of an outgoing message for subclasses. Each constructor fills one combination
 * of fields: plain text, a file url with its attachment type, or a latitude/longitude pair with an
 * attachment type. Each of these can also take a scheduled time, and every field a constructor
 * doesn't set stays null. After construction, only the message text can change, through
 * setMessage.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.shared.SecurityParams;

import java.util.Date;

public abstract class MessageParams extends SecurityParams {
    private String message = null;
    private String fileUrl= null;
    private Double latitude = null;
    private Double longitude = null;
    private Date scheduledAt = null;
    private String attachmentType = null;

    /**
     * Latitude and longitude are boxed Doubles, so primitive doubles autobox and either may also
     * be null. The message and fileUrl stay null in this form.
     */
    public MessageParams(Double latitude, Double longitude, String attachmentType) {
        this.attachmentType = attachmentType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public MessageParams(Double latitude, Double longitude, String attachmentType, Date scheduledAt) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.attachmentType = attachmentType;
        this.scheduledAt = scheduledAt;
    }

    public MessageParams(String message) {
        this.message = message;
    }

    /**
     * With two String arguments this overload is chosen, so super("hi", "image") sets fileUrl to
     * "hi" and attachmentType to "image", leaving message null.
     */
    public MessageParams(String fileUrl, String attachmentType) {
        this.fileUrl = fileUrl;
        this.attachmentType = attachmentType;
    }

    public MessageParams(String fileUrl, String attachmentType, Date scheduledAt) {
        this.fileUrl = fileUrl;
        this.attachmentType = attachmentType;
        this.scheduledAt = scheduledAt;
    }

    /**
     * A literal null second argument, as in super("x", null), does not compile because it matches
     * both this overload and the (String, String) one.
     */
    public MessageParams(String message, Date scheduledAt) {
        this.message = message;
        this.scheduledAt = scheduledAt;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMessage() {
        return message;
    }

    public Date getScheduledAt() {
        return scheduledAt;
    }

    public String getAttachmentType() {
        return attachmentType;
    }
}
