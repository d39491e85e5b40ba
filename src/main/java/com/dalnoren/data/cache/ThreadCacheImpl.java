/*
 * Keeps the whole thread list as one ThreadsEntity under a single key in a RAM-plus-disk
 * DualCache, with the last write time kept through the inherited timestamp helpers. Most writers
 * go through executeAsynchronously and lock on the DualCache object; they read the list, change it
 * in place and put it back under the same key. muteThread, deleteThread and deleteMultipleThreads
 * first call isExpired, which requests eviction once ten minutes have passed since the last
 * recorded update. add, update, addMessage and the user edits skip that check and leave the
 * timestamp alone, while getThreads, getThread and isThreadCached read without the lock.
 */
package com.dalnoren.data.cache;

import android.content.Context;

import com.dalnoren.data.cache.serializer.Serializer;
import com.dalnoren.data.entity.message.MessageEntity;
import com.dalnoren.data.entity.thread.ThreadEntity;
import com.dalnoren.data.entity.thread.ThreadsEntity;
import com.dalnoren.data.entity.user.UserEntity;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.vincentbrison.openlibraries.android.dualcache.Builder;
import com.vincentbrison.openlibraries.android.dualcache.CacheSerializer;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import hugo.weaving.DebugLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * ThreadCache for retrieving and caching thread data.
 */
@Singleton
public class ThreadCacheImpl extends Cache implements ThreadCache {

  /**
   * Byte limits handed to the builder: 1,024 bytes for the RAM layer and 1024 * 1024 = 1,048,576
   * bytes for the disk layer.
   */
  private static final int MAX_RAM_SIZE_BYTES = 1024; // 1K
  private static final int MAX_DISK_SIZE_BYTES = 1024 * 1024; // 1M

  /**
   * 10 * 60 * 1000 = 600,000 ms; isExpired compares the age of the last recorded update against
   * it.
   */
  private static final long EXPIRATION_TIME = 10 * 60 * 1000; // 10 Minutes

  private static final String CACHE_ID_THREAD = "Cache_thread";
  private static final String LAST_CACHE_UPDATE_KEY = "last_cache_update_thread";
  /**
   * The only key used: the full thread list is stored as one entry, so every edit rewrites the
   * whole list.
   */
  private static final String DEFAULT_THREADS_KEY = "threads";

  /**
   * Also the monitor for every synchronized block in this class, so the read-modify-write
   * sequences of different writers exclude each other.
   */
  private final DualCache<ThreadsEntity> threadsEntityCache;

  /**
   * Constructor of the class with default parameters.
   *
   * @param context Application context.
   * @param sharedPrefsManager SharedPreferences instance.
   */
  @Inject
  public ThreadCacheImpl(Context context, ISharedPreferences sharedPrefsManager, ThreadExecutor threadExecutor) {
    super(sharedPrefsManager, threadExecutor);

    // One Serializer for ThreadsEntity is passed to both the disk and the RAM layer.
    final CacheSerializer threadsDataSerializer = new Serializer<>(ThreadsEntity.class);
    this.threadsEntityCache =
        new Builder<ThreadsEntity>(CACHE_ID_THREAD, 92).enableLog()
            .useSerializerInDisk(MAX_DISK_SIZE_BYTES, true, threadsDataSerializer, context)
            .useSerializerInRam(MAX_RAM_SIZE_BYTES, threadsDataSerializer)
            .build();
  }

  @Override
  @DebugLog
  public boolean areThreadsCached() {
    // Checks only that the key is present, not its age, so callers pair it with isExpired as
    // muteThread and deleteThread do.
    return this.threadsEntityCache.contains(DEFAULT_THREADS_KEY);
  }

  @DebugLog
  @Override
  public boolean isExpired() {
    long currentTime = System.currentTimeMillis();
    long lastUpdateTime = this.getLastCacheUpdateTimeMillis(LAST_CACHE_UPDATE_KEY);

    // Strict comparison: with the last update at 1,000,000 ms, a current time of 1,600,000 gives
    // exactly 600,000 and is still fresh, while 1,600,001 is expired.
    boolean expired = currentTime - lastUpdateTime > EXPIRATION_TIME;
    if (expired) {
      // A true result is a check with a side effect: it also hands an invalidate to
      // executeAsynchronously through evictAll.
      this.evictAll();
    }

    return expired;
  }

  @Override
  public void evictAll() {
    executeAsynchronously(() -> {
      // Taking the same lock as the writers keeps the invalidate from landing in the middle of
      // another task's read-modify-write of the list.
      synchronized (threadsEntityCache) {
        threadsEntityCache.invalidate();
      }
    });
  }

  @Override
  public void put(ThreadsEntity threadsEntity) {
    executeAsynchronously(() -> {
      // A null argument is ignored entirely: nothing is stored and the timestamp stays as it was.
      if (threadsEntity != null) {
        synchronized (threadsEntityCache) {
          this.threadsEntityCache.put(DEFAULT_THREADS_KEY, threadsEntity);
        }

        // Set after the put and outside the lock; this restarts the ten-minute window checked by
        // isExpired.
        setLastCacheUpdateTimeMillis(LAST_CACHE_UPDATE_KEY);
      }
    });
  }

  @Override
  @DebugLog
  public Observable<ThreadsEntity> getThreads() {
    // The cache is read when a subscriber subscribes, not when this method is called; with no
    // stored list the stream completes without emitting.
    return Observable.create(emitter -> {
      ThreadsEntity threadsEntity = this.threadsEntityCache.get(DEFAULT_THREADS_KEY);
      if (threadsEntity != null) {
        // Resets the page on the object just read, so the receiver always sees page 0; the change
        // is not written back with put.
        threadsEntity.getMeta().getPagination().setCurrent_page(0);
        emitter.onNext(threadsEntity);
      }
      emitter.onComplete();
    });
  }

  @Override
  public void muteThread(String threadUuid, boolean muteThread) {
    executeAsynchronously(() -> {
      // Nothing changes when the list has expired (isExpired has then also requested eviction) or
      // when no list is stored. threadUuid must be non-null, as it is the receiver of equals.
      if (!isExpired()) {
        if (!areThreadsCached()) return;

        synchronized (threadsEntityCache) {
          ThreadsEntity threadsEntity = this.threadsEntityCache.get(DEFAULT_THREADS_KEY);
          if (threadsEntity != null) {
            List<ThreadEntity.Data> threadDataList = threadsEntity.getData();
            for (ThreadEntity.Data item : threadDataList) {
              if (threadUuid.equals(item.getUuid())) {
                item.setMute(muteThread);
                // Re-stores the list under the lock and refreshes the timestamp. Only the
                // first matching uuid is changed.
                this.threadsEntityCache.put(DEFAULT_THREADS_KEY, threadsEntity);
                setLastCacheUpdateTimeMillis(LAST_CACHE_UPDATE_KEY);
                return;
              }
            }
          } else {
            // Reached when the key existed at the contains check but get returned null; only the
            // timestamp is refreshed.
            setLastCacheUpdateTimeMillis(LAST_CACHE_UPDATE_KEY);
          }
        }
      }
    });
  }

  @Override
  public void deleteThread(String threadUuid) {
    executeAsynchronously(() -> {
      if (!isExpired()) {
        // Same guards as muteThread: an expired or absent list means no change.
        if (!areThreadsCached()) return;

        synchronized (threadsEntityCache) {
          ThreadsEntity threadsEntity = this.threadsEntityCache.get(DEFAULT_THREADS_KEY);
          if (threadsEntity != null) {
            List<ThreadEntity.Data> threadDataList = threadsEntity.getData();
            // Index loop so the match can be removed by position; only the first thread with this
            // uuid goes, and an unknown uuid leaves both the list and the timestamp untouched.
            for (int j = 0; j < threadDataList.size(); j++) {

              if (threadUuid.equals(threadDataList.get(j).getUuid())) {
                threadDataList.remove(j);
                this.threadsEntityCache.put(DEFAULT_THREADS_KEY, threadsEntity);
                setLastCacheUpdateTimeMillis(LAST_CACHE_UPDATE_KEY);
                return;
              }
            }
          } else {
            setLastCacheUpdateTimeMillis(LAST_CACHE_UPDATE_KEY);
          }
        }

      }
    });
  }

  @Override
  public void deleteMultipleThreads(List<com.dalnoren.domain.entity.Thread> deleteThreadList) {
    executeAsynchronously(() -> {
      if (!isExpired()) {
        if (!areThreadsCached()) return;

        synchronized (threadsEntityCache) {
          // Each deleteThread call goes through executeAsynchronously again, with its own expiry
          // check and its own lock, so the lock held here covers only handing off the calls.
          for (com.dalnoren.domain.entity.Thread delete : deleteThreadList) {
            deleteThread(delete.getUuid());
          }
        }
        // Set once here, in addition to the update done by each deleteThread call that finds its
        // thread.
        setLastCacheUpdateTimeMillis(LAST_CACHE_UPDATE_KEY);
      }
    });
  }

  @Override
  public void add(ThreadEntity threadEntity) {
    // The thread is added whether or not the stored list is past its ten-minute window.
    executeAsynchronously(() -> {
      synchronized (threadsEntityCache) {
        ThreadsEntity threadsEntity = this.threadsEntityCache.get(DEFAULT_THREADS_KEY);
        if (threadsEntity != null) {
          // An existing list is changed through ThreadsEntity.add at index 0.
          threadsEntity.add(0, threadEntity);
        } else {
          // With no stored list, a fresh single-page list is built around this one thread and
          // stored: count 1, total 1, one page, 15 per page, current page 0.
          ThreadsEntity newThreadsEntity = new ThreadsEntity();
          newThreadsEntity.setData(new ArrayList<>());
          newThreadsEntity.setMeta(new ThreadsEntity.Meta());
          newThreadsEntity.getData().add(threadEntity.getData());
          newThreadsEntity.getMeta().setPagination(new ThreadsEntity.Pagination());
          newThreadsEntity.getMeta().getPagination().setCount(1);
          newThreadsEntity.getMeta().getPagination().setCurrent_page(0);
          newThreadsEntity.getMeta().getPagination().setPer_page(15);
          newThreadsEntity.getMeta().getPagination().setTotal(1);
          newThreadsEntity.getMeta().getPagination().setTotal_pages(1);

          this.threadsEntityCache.put(DEFAULT_THREADS_KEY, newThreadsEntity);
        }
      }
    });
  }

  @Override
  public void update(ThreadEntity threadEntity, boolean putToFront) {
    executeAsynchronously(() -> {
      synchronized (threadsEntityCache) {
        // The incoming thread's uuid is the match key; each cached entry needs a non-null uuid,
        // since it is the receiver of equals below.
        String threadUuid = threadEntity.getData().getUuid();

        ThreadsEntity threadsEntity = this.threadsEntityCache.get(DEFAULT_THREADS_KEY);
        if (threadsEntity != null) {
          for (int i = 0; i < threadsEntity.getData().size(); i++) {
            ThreadEntity.Data threadData = threadsEntity.getData().get(i);
            if (threadData.getUuid().equals(threadUuid)) {
              // Example: cached [A, B, C] and an update of B give [B', A, C] with putToFront and
              // [A, B', C] without; the incoming data object replaces the old one, with no merge.
              if (putToFront) {
                threadsEntity.getData().remove(i);
                threadsEntity.getData().add(0, threadEntity.getData());
              } else {
                threadsEntity.getData().set(i, threadEntity.getData());
              }
              threadsEntityCache.put(DEFAULT_THREADS_KEY, threadsEntity);
              return;
            }
          }

          // No cached thread matched, so the thread goes through add, which runs via
          // executeAsynchronously again. When no list is stored at all, update changes nothing.
          add(threadEntity);
        }
      }
    });
  }

  @Override
  public void addMessage(MessageEntity messageEntity) {
    executeAsynchronously(() -> {
      synchronized (threadsEntityCache) {
        String threadUuid = messageEntity.getData().getThread_uuid();

        ThreadsEntity threadsEntity = this.threadsEntityCache.get(DEFAULT_THREADS_KEY);
        if (threadsEntity != null) {
          // Each matching thread moves to the front, its messages replaced by a list holding only
          // this message. Trace with [A, B, C] and a message for B: removing index 1 gives [A, C],
          // inserting at 0 gives [B, A, C], and the loop goes on at index 2 with C.
          for (int i = 0; i < threadsEntity.getData().size(); i++) {
            ThreadEntity.Data threadData = threadsEntity.getData().get(i);
            if (threadData.getUuid().equals(threadUuid)) {
              threadData = threadsEntity.getData().remove(i);
              ThreadEntity.Messages messages = new ThreadEntity.Messages();
              messages.messageData = new ArrayList<>();
              messages.messageData.add(messageEntity.data);
              threadData.setMessages(messages);
              threadsEntity.getData().add(0, threadData);
            }
          }
          // Put back whether or not any thread matched.
          threadsEntityCache.put(DEFAULT_THREADS_KEY, threadsEntity);
        }
      }
    });
  }

  @Override
  public Observable<ThreadEntity> getThread(String threadUuid) {
    // Reads right away, without the lock; Observable.just then hands that snapshot to each
    // subscriber.
    ThreadsEntity threadsEntity = this.threadsEntityCache.get(DEFAULT_THREADS_KEY);
    if (threadsEntity != null) {
      for (ThreadEntity.Data d : threadsEntity.getData()) {
        // A thread with null users counts as not cached, the same rule isThreadCached uses, so
        // isThreadCached returns true exactly when this method emits.
        if (d.getUuid().equals(threadUuid) && d.getUsers() != null) {
          ThreadEntity threadEntity = new ThreadEntity();
          threadEntity.setData(d);
          return Observable.just(threadEntity);
        }
      }
    }
    return Observable.empty();
  }

  @Override
  public boolean isThreadCached(String uuid) {
    ThreadsEntity threadsEntity = this.threadsEntityCache.get(DEFAULT_THREADS_KEY);
    if (threadsEntity != null) {
      for (ThreadEntity.Data d : threadsEntity.getData()) {
        if (d.getUuid().equals(uuid) && d.getUsers() != null) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public void addUsersToThread(String thread_uuid, List<User> users) {
    executeAsynchronously(() -> {
      synchronized (threadsEntityCache) {
        ThreadsEntity threadsEntity = this.threadsEntityCache.get(DEFAULT_THREADS_KEY);
        if (threadsEntity != null) {
          for (ThreadEntity.Data threadData : threadsEntity.getData()) {
            // Only the first matching thread with a non-null users object changes, through
            // addUsers, which also receives the thread data.
            if (threadData.getUuid().equals(thread_uuid) && threadData.getUsers() != null) {
              threadData.getUsers().addUsers(users, threadData);
              break;
            }
          }
          // Put back even when no thread matched.
          threadsEntityCache.put(DEFAULT_THREADS_KEY, threadsEntity);
        }
      }
    });
  }

  @Override
  public void removeUserFromThread(String thread_uuid, String user_uuid) {
    executeAsynchronously(() -> {
      synchronized (threadsEntityCache) {
        ThreadsEntity threadsEntity = this.threadsEntityCache.get(DEFAULT_THREADS_KEY);
        if (threadsEntity != null) {
          for (ThreadEntity.Data threadData : threadsEntity.getData()) {
            if (threadData.getUuid().equals(thread_uuid) && threadData.getUsers() != null) {
              // Same lookup as addUsersToThread; the user to drop is picked by uuid.
              threadData.getUsers().removeUser(user_uuid);
              break;
            }
          }
          threadsEntityCache.put(DEFAULT_THREADS_KEY, threadsEntity);
        }
      }
    });
  }

  @Override
  public void setRead(String thread_uuid, String message_uuid, String user_uuid) {
    executeAsynchronously(() -> {
      synchronized (threadsEntityCache) {
        ThreadsEntity threadsEntity = this.threadsEntityCache.get(DEFAULT_THREADS_KEY);
        if (threadsEntity != null) {
          for (ThreadEntity.Data threadData : threadsEntity.getData()) {
            if (threadData.getUuid().equals(thread_uuid) && threadData.getUsers() != null) {
              // Sets the read marker only for the given user in the matching thread and returns
              // after the first hit; when the thread or user is not found, nothing is written
              // back.
              for (UserEntity.Data userData : threadData.getUsers().getUserData()) {
                if (userData.getUuid().equals(user_uuid)) {
                  userData.setRead_message_uuid(message_uuid);
                  threadsEntityCache.put(DEFAULT_THREADS_KEY, threadsEntity);
                  return;
                }
              }
            }
          }
        }
      }
    });
  }
}
