/*
 * Contract for per-thread notification entries: recording or removing a thread's message, reading
 * one entry or the entry count, and clearing everything.
 */
package com.dalnoren.data.cache;

import com.dalnoren.data.entity.notification.NotificationEntity;

import io.reactivex.Observable;

public interface NotificationCache {
  Observable<Void> putMessage(String threadUuid, String message);

  Observable<Void> deleteNotification(String threadUuid);

  Observable<NotificationEntity> getNotification(String threadUuid);

  Observable<Integer> getNotificationCount();

  void invalidate();
}
