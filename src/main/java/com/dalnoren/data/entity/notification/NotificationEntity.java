/*
 * Notification entry for one thread with its text lines; cloneWithMessage builds a new entry with
 * one extra line and leaves the original unchanged.
 */
package com.dalnoren.data.entity.notification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationEntity {
    public String threadUuid;
    public List<String> lines;


    public NotificationEntity() {

    }

    public NotificationEntity(String threadUuid, String... lines) {
        this.threadUuid = threadUuid;
        // A null varargs array becomes empty, so this constructor never leaves lines null.
        if(null == lines) {
            lines = new String[0];
        }
        this.lines = new ArrayList<>(lines.length);
        this.lines.addAll(Arrays.asList(lines));
    }

    public List<String> getLines() {
        return lines;
    }

    /**
     * Copies the list before appending: ["a","b"] plus "c" gives ["a","b","c"] while this entry
     * keeps ["a","b"]. It throws if lines is null, as after the no-arg constructor.
     */
    public NotificationEntity cloneWithMessage(String message) {
        NotificationEntity notificationEntity = new NotificationEntity();
        notificationEntity.threadUuid = threadUuid;
        notificationEntity.lines = new ArrayList<>(lines.size() + 1);
        notificationEntity.lines.addAll(lines);
        notificationEntity.lines.add(message);

        return notificationEntity;
    }
}
