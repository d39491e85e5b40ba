/*
 * Defines the operations on the cached thread list: whole-list storage and expiry, per-thread
 * edits such as mute, delete, add and update, message and membership changes, and lookups of one
 * thread by uuid. Lookups return Observables or booleans, while every edit returns void, so a
 * caller gets no result back from a change.
 */
package com.dalnoren.data.cache;

import com.dalnoren.data.entity.message.MessageEntity;
import com.dalnoren.data.entity.thread.ThreadEntity;
import com.dalnoren.data.entity.thread.ThreadsEntity;
import com.dalnoren.domain.entity.User;

import io.reactivex.Observable;

import java.util.List;

/**
 * Interface representing a cache of Thread i.e. to save and retrieve Thread list to
 * and from the cache
 */
public interface ThreadCache {

  boolean areThreadsCached();

  boolean isExpired();

  void evictAll();

  void put(ThreadsEntity threadsEntity);

  Observable<ThreadsEntity> getThreads();

  void muteThread(String threadUuid, boolean muteThread);

  void deleteThread(String threadUuid);

  void deleteMultipleThreads(List<com.dalnoren.domain.entity.Thread> deleteThreadList);

  void add(ThreadEntity threadEntity);

  /**
   * In ThreadCacheImpl, putToFront moves the updated thread to index 0 instead of replacing it
   * where it stands.
   */
  void update(ThreadEntity threadEntity, boolean putToFront);

  void addMessage(MessageEntity messageEntity);

  Observable<ThreadEntity> getThread(String threadUuid);

  boolean isThreadCached(String threadUuid);

  void addUsersToThread(String threadUuid, List<User> users);

  void removeUserFromThread(String threadUuid, String userUuid);

  void setRead(String threadUuid, String messageUuid, String userUuid);
}
