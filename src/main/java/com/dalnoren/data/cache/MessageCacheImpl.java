/*
 * Backs MessageCache with two DualCaches: a disk-only one for translations, and one with RAM and
 * disk layers for per-thread message lists. Translation keys join the message uuid, an underscore
 * and the lower-cased language code. Writes and invalidations are wrapped in tasks passed to the
 * inherited executeAsynchronously and synchronize on the cache they touch. Reads and the contains
 * check run directly on the caller's thread.
 */
package com.dalnoren.data.cache;

import android.content.Context;

import com.dalnoren.data.cache.serializer.Serializer;
import com.dalnoren.data.entity.message.MessageEntity;
import com.dalnoren.data.entity.message.MessagesEntity;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.entity.TranslatedText;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.vincentbrison.openlibraries.android.dualcache.Builder;
import com.vincentbrison.openlibraries.android.dualcache.CacheSerializer;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import io.reactivex.Observable;

import javax.inject.Inject;

public class MessageCacheImpl extends Cache implements MessageCache {

  private static final String CACHE_ID_TRANSLATIONS = "Cache_message_translations";
  private static final String CACHE_ID_MESSAGES = "Cache_messages";
  /**
   * 1048576, used as the disk size limit for both caches.
   */
  private static final int MAX_DISK_SIZE_BYTES = 1024 * 1024;
  /**
   * 1024, the RAM layer limit for the message cache only; the translations cache is built with
   * noRam.
   */
  private static final int MAX_RAM_SIZE_BYTES = 1024;

  private final DualCache<TranslatedText> translationsCache;
  private final DualCache<MessagesEntity> messagesCache;

  @Inject MessageCacheImpl(Context context, ISharedPreferences sharedPreferences,
      ThreadExecutor threadExecutor) {
    super(sharedPreferences, threadExecutor);
    CacheSerializer<TranslatedText> disk =
        new Serializer<>(TranslatedText.class);
    this.translationsCache =
        new Builder<TranslatedText>(CACHE_ID_TRANSLATIONS,
            92).enableLog()
            .useSerializerInDisk(MAX_DISK_SIZE_BYTES, true,
                disk,
                context).noRam().build();

    CacheSerializer<MessagesEntity> serializer = new Serializer<>(MessagesEntity.class);
    // One serializer instance serves both the RAM and disk layers of this cache.
    this.messagesCache = new Builder<MessagesEntity>(CACHE_ID_MESSAGES, 92)
        .enableLog().useSerializerInRam(MAX_RAM_SIZE_BYTES, serializer)
        .useSerializerInDisk(MAX_DISK_SIZE_BYTES, true,
            serializer, context).build();
  }

  @Override
  public boolean isTranslationCached(String messageUuid, String languageCode) {
    // For uuid "m1" and code "EN" the key is "m1_en"; a null languageCode throws
    // NullPointerException here, on the caller's thread.
    return translationsCache.contains(messageUuid + "_" + languageCode.toLowerCase());
  }

  @Override public void putTranslation(String messageUuid, String languageCode, TranslatedText translatedText) {
    executeAsynchronously(() -> {
      // Null arguments are checked inside the task, so a call with any null value returns normally
      // and nothing is stored.
      if (languageCode != null && messageUuid != null && translatedText != null) {
        synchronized (translationsCache) {
          translationsCache.put(messageUuid + "_" + languageCode.toLowerCase(), translatedText);
        }
      }
    });
  }

  @Override public TranslatedText getTranslation(String messageUuid, String languageCode) {
    return translationsCache.get(messageUuid + "_" + languageCode.toLowerCase());
  }

  @Override
  public void invalidateTranslations() {
    executeAsynchronously(() -> {
      synchronized (translationsCache) {
        translationsCache.invalidate();
      }
    });
  }

  @Override public void invalidateMessages() {
    // Queued like the translation invalidation, under the messagesCache lock.
    executeAsynchronously(() -> {
      synchronized (messagesCache) {
        messagesCache.invalidate();
      }
    });
  }

  @Override public void putMessages(final String threadUuid, final MessagesEntity messagesEntity) {
    executeAsynchronously(() -> {
      synchronized (messagesCache) {
        messagesCache.put(threadUuid, messagesEntity);
      }
    });
  }

  @Override public Observable<MessagesEntity> getMessages(String threadUuid) {
    MessagesEntity entity = messagesCache.get(threadUuid);
    Observable<MessagesEntity> messagesEntityObservable;
    if (entity != null) {
      // The cached object's current_page is set to 0 before it is emitted; a missing thread gives
      // an Observable that completes with no item.
      entity.getMeta().getPagination().setCurrent_page(0);
      messagesEntityObservable = Observable.just(entity);
    } else {
      messagesEntityObservable = Observable.empty();
    }
    return messagesEntityObservable;
  }

  @Override public void putMessage(MessageEntity messageEntity) {
    executeAsynchronously(() -> {
          // Reading, changing and writing back all happen under one lock, so two queued putMessage
          // tasks for the same thread cannot both start from the same old list and drop each
          // other's message.
          synchronized (messagesCache) {
            MessagesEntity entity = messagesCache.get(messageEntity.getData().getThread_uuid());
            if (entity != null) {
              entity.addMessageToStart(messageEntity);
              messagesCache.put(messageEntity.getData().getThread_uuid(), entity);
            } else {
              // First message for this thread: builds a one-page list with count, total and
              // total_pages all 1, current_page 0 and per_page 15, then adds the message.
              entity = new MessagesEntity();
              entity.setMeta(new MessagesEntity.Meta());
              entity.getMeta().setPagination(new MessagesEntity.Pagination());
              entity.getMeta().getPagination().setCurrent_page(0);
              entity.getMeta().getPagination().setCount(1);
              entity.getMeta().getPagination().setTotal(1);
              entity.getMeta().getPagination().setTotal_pages(1);
              entity.getMeta().getPagination().setPer_page(15);
              entity.addMessageToStart(messageEntity);
              messagesCache.put(messageEntity.getData().getThread_uuid(), entity);
            }
          }
        }
    );
  }

  @Override
  public void evictAll() {
    // Translation clearing and message clearing are both queued.
    invalidateTranslations();
    invalidateMessages();
  }
}
