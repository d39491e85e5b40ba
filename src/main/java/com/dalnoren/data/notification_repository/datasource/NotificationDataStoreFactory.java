/*
 * Singleton that hands out notification data stores; every create() returns a new disk store
 * wrapping the one cache injected at construction.
 */
package com.dalnoren.data.notification_repository.datasource;

import com.dalnoren.data.cache.NotificationCache;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationDataStoreFactory {

    private final NotificationCache mNotificationCache;

    @Inject
    public NotificationDataStoreFactory(NotificationCache notificationCache) {
        this.mNotificationCache = notificationCache;
    }

    public NotificationDataStore create() {
        return new NotificationDiskDataStore(mNotificationCache);
    }

}
