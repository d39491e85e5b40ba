/*
 * Maps thread event kinds to their text form. fromString matches the exact text and throws a
 * RuntimeException for any other value, including null.
 */
package com.dalnoren.domain.entity;

public enum EventType {
    NEW_MESSAGE("Thread.NewMessage"),
    SCHEDULED_MESSAGE("Thread.ScheduledMessage"),
    USER_LEFT("Thread.UserLeft"),
    USER_JOINED("Thread.UserJoined");

    public final String text;

    EventType(String text) {
        this.text = text;
    }

    public static EventType fromString(String eventType) {
        for (EventType event : EventType.values()) {
            if (event.text.equals(eventType)) return event;
        }

        throw new RuntimeException("Trying to parse not eventType from string");
    }
}
