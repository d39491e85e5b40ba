/*
 * Reports a notification count, deletes by thread uuid, and reads or stores message strings for a
 * thread.
 */
package com.dalnoren.domain.repository;

import io.reactivex.Observable;

import java.util.List;

public interface NotificationRepository {
    Observable<Integer> getNotificationCount();
    Observable<Void> deleteNotification(String threadUuid);
    Observable<List<String>> getMessages(String threadId);
    Observable<Void> putMessage(String threadUuid, String message);
}
