package com.dalnoren.domain.entity;

/**
 * Says which message a user has read last.
 */
public class ReadStatus {
    private String userUuid;
    private String messageUuid;

    public ReadStatus() {
    }

    public ReadStatus(String userUuid, String messageUuid) {
        this.userUuid = userUuid;
        this.messageUuid = messageUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getMessageUuid() {
        return messageUuid;
    }

    public void setMessageUuid(String messageUuid) {
        this.messageUuid = messageUuid;
    }
}
