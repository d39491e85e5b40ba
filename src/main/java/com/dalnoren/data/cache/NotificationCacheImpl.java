/*
 * Keeps every notification in one NotificationEntities list, stored under a single key in a
 * disk-only DualCache. Each update reads the whole list, changes it and writes it all back while
 * holding the cache lock. Java monitors are reentrant, so the nested locking in getNotifications
 * and putNotifications does not deadlock. The Observable-returning methods use Observable.create,
 * so their work runs only when subscribed, on whatever thread the subscription uses.
 */
package com.dalnoren.data.cache;

import android.content.Context;

import com.dalnoren.data.cache.serializer.Serializer;
import com.dalnoren.data.entity.notification.NotificationEntities;
import com.dalnoren.data.entity.notification.NotificationEntity;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.vincentbrison.openlibraries.android.dualcache.Builder;
import com.vincentbrison.openlibraries.android.dualcache.CacheSerializer;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import io.reactivex.Observable;

import javax.inject.Inject;

public class NotificationCacheImpl extends Cache implements NotificationCache {

  private static final String CACHE_ID_TRANSLATIONS = "Cache_notofications_translations";
  /**
   * 1,024,000, passed as the disk size limit.
   */
  private static final int MAX_DISK_SIZE_BYTES = 1024*1000;
  private static final String KEY_NOTIFICATIONS = "notifications";

  private final DualCache<NotificationEntities> cache;

  @Inject NotificationCacheImpl(Context context, ISharedPreferences sharedPreferences,
      ThreadExecutor threadExecutor) {
    super(sharedPreferences, threadExecutor);
    CacheSerializer<NotificationEntities> disk =
        new Serializer<>(NotificationEntities.class);
    this.cache =
        new Builder<NotificationEntities>(CACHE_ID_TRANSLATIONS,
            92).enableLog()
            .useSerializerInDisk(MAX_DISK_SIZE_BYTES, true,
                disk,
                context).noRam().build();

  }

  private void putNotifications(NotificationEntities entity) {
    synchronized (cache) {
      cache.put(KEY_NOTIFICATIONS, entity);
    }
  }

  private NotificationEntities getNotifications() {
    NotificationEntities entity = null;
    try {
      synchronized (cache) {
        entity = cache.get(KEY_NOTIFICATIONS);
      }
    } catch (Throwable warning) {
      // unreadable cache content is treated as no notifications
    }

    // Missing or unreadable content falls back to NotificationEntities.getEmpty(), so the callers
    // below use the result without a null check.
    if (entity == null) {
      entity = NotificationEntities.getEmpty();
    }
    return entity;
  }

  @Override public Observable<Void> putMessage(String threadUuid, String message) {
    return Observable.create(emitter -> {
      synchronized (cache) {
      NotificationEntities entity = getNotifications();
      boolean found = false;
      // Only the first entry whose threadUuid matches is replaced, by a copy carrying the new
      // message. For example, with entries for threads A and B, putMessage("B", "hi") swaps entry
      // 1 and the count stays at 2.
      for (int n = 0; n < entity.entities.size(); n++) {
        if (entity.entities.get(n).threadUuid.equals(threadUuid)) {
          NotificationEntity cloned = entity.entities.get(n).cloneWithMessage(message);
          entity.entities.set(n, cloned);
          found = true;
          break;
        }
      }

      if (found) {
        putNotifications(entity);
        emitter.onComplete();
      } else {
        // No entry for this thread yet, so one is appended and the count grows by one.
        NotificationEntity notificationEntity = new NotificationEntity(threadUuid, message);
        entity.entities.add(notificationEntity);
        putNotifications(entity);
        emitter.onComplete();
      }
      }
    });
  }

  @Override public Observable<Void> deleteNotification(String threadUuid) {
    return Observable.create(emitter -> {
      synchronized (cache) {
      NotificationEntities entity = getNotifications();
      // Scanning from the end removes only the last matching entry, and the list is written back
      // even if nothing matched.
      for (int n = entity.entities.size() - 1; n >= 0; n--) {
        if (entity.entities.get(n).threadUuid.equals(threadUuid)) {
          entity.entities.remove(n);
          break;
        }
      }
      putNotifications(entity);
      emitter.onComplete();
      }
    });
  }

  @Override public Observable<NotificationEntity> getNotification(String theThreadUuid) {
    // This read takes no outer lock and emits exactly one item: the first matching entry, or a new
    // NotificationEntity built from the thread uuid alone.
    return Observable.create(emitter -> {
      NotificationEntities entity = getNotifications();
      boolean found = false;
      for (NotificationEntity notificationEntity : entity.entities) {
        if (notificationEntity.threadUuid.equals(theThreadUuid)) {
          emitter.onNext(notificationEntity);
          found = true;
          break;
        }
      }
      if (!found) {
        emitter.onNext(new NotificationEntity(theThreadUuid));
      }
      emitter.onComplete();
    });
  }

  @Override public Observable<Integer> getNotificationCount() {
    return Observable.create(emitter -> {
      NotificationEntities entity = getNotifications();
      // putMessage replaces an already listed thread's entry, so repeat messages for one thread do
      // not raise this count.
      emitter.onNext(entity.entities.size());
      emitter.onComplete();
    });
  }

  @Override public void invalidate() {
    // Clears immediately on the caller's thread, under the lock that the writes hold.
    synchronized (cache) {
      cache.invalidate();
    }
  }
}
