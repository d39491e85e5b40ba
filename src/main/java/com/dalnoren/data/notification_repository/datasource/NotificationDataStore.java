/*
 * Contract for notification storage keyed by thread id: append a message, delete a thread's
 * notification, read one thread's entity, and count notifications.
 */
package com.dalnoren.data.notification_repository.datasource;

import com.dalnoren.data.entity.notification.NotificationEntity;

import io.reactivex.Observable;

public interface NotificationDataStore {

    Observable<Void> putMessage(String threadId, String message);

    Observable<Void> deleteNotification(String threadId);

    Observable<NotificationEntity> getNotification(String threadId);

    Observable<Integer> getNotificationCount();

}
