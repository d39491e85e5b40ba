/*
 * Data store that forwards each of the four operations unchanged to the notification cache it was
 * given. It adds no mapping, scheduling or error handling of its own. Several instances can share
 * one cache, since the factory passes the same cache to each.
 */
package com.dalnoren.data.notification_repository.datasource;

import com.dalnoren.data.cache.NotificationCache;
import com.dalnoren.data.entity.notification.NotificationEntity;

import io.reactivex.Observable;

public class NotificationDiskDataStore implements NotificationDataStore {
    private final NotificationCache mNotificationCache;

    public NotificationDiskDataStore(NotificationCache notificationCache) {
        this.mNotificationCache = notificationCache;
    }

    @Override
    public Observable<Void> putMessage(String threadId, String message) {
        return this.mNotificationCache.putMessage(threadId, message);
    }

    @Override
    public Observable<Void> deleteNotification(String threadId) {
        return this.mNotificationCache.deleteNotification(threadId);
    }

    @Override
    public Observable<NotificationEntity> getNotification(String threadId) {
        return this.mNotificationCache.getNotification(threadId);
    }

    @Override
    public Observable<Integer> getNotificationCount() {
        return this.mNotificationCache.getNotificationCount();
    }

}
