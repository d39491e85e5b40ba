/*
 * Implements the domain notification repository by asking the injected store factory for a fresh
 * data store on every call and delegating to it. getMessages reduces each notification entity a
 * thread's store emits to its list of lines. The other three methods return the store's observable
 * unchanged. The repository keeps no state besides the factory.
 */
package com.dalnoren.data.notification_repository;

import com.dalnoren.data.entity.notification.NotificationEntity;
import com.dalnoren.data.notification_repository.datasource.NotificationDataStore;
import com.dalnoren.data.notification_repository.datasource.NotificationDataStoreFactory;
import com.dalnoren.domain.repository.NotificationRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class NotificationDataRepository implements NotificationRepository {
    private final NotificationDataStoreFactory mNotificationDataStoreFactory;

    @Inject
    public NotificationDataRepository(NotificationDataStoreFactory notificationDataStoreFactory) {
        this.mNotificationDataStoreFactory = notificationDataStoreFactory;
    }

    @Override
    public Observable<List<String>> getMessages(String threadUuid) {
        // A new store is made per call, but the shown factory builds each one around the same
        // injected cache, so successive calls work on one set of data.
        final NotificationDataStore notificationDataStore = this.mNotificationDataStoreFactory.create();
        // Each emitted entity maps to exactly one list, so this observable emits as many times as
        // the store's does.
        return notificationDataStore.getNotification(threadUuid).map(NotificationEntity::getLines);
    }

    @Override
    public Observable<Void> deleteNotification(String threadId) {
        final NotificationDataStore notificationDataStore = this.mNotificationDataStoreFactory.create();
        return notificationDataStore.deleteNotification(threadId);
    }

    @Override
    public Observable<Void> putMessage(String threadId, String message) {
        final NotificationDataStore notificationDataStore = this.mNotificationDataStoreFactory.create();
        return notificationDataStore.putMessage(threadId, message);
    }

    @Override
    public Observable<Integer> getNotificationCount() {
        final NotificationDataStore notificationDataStore = this.mNotificationDataStoreFactory.create();
        return notificationDataStore.getNotificationCount();
    }
}
