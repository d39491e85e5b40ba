/*
 * Holds a list of notification entries; getEmpty returns a holder with an empty, mutable list,
 * whereas a plain constructor call leaves the field null.
 */
package com.dalnoren.data.entity.notification;

import java.util.ArrayList;

public class NotificationEntities {

    public ArrayList<NotificationEntity> entities;

    public static NotificationEntities getEmpty() {
        NotificationEntities notificationEntities = new NotificationEntities();
        notificationEntities.entities = new ArrayList<>();

        return notificationEntities;
    }
}
