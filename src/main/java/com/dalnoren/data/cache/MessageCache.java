/*
 * Contract for two caches: translated text keyed by a message uuid and a language code, and
 * message lists keyed by a thread uuid. It also covers adding one message to its thread's list,
 * clearing either store, and clearing both.
 */
package com.dalnoren.data.cache;

import com.dalnoren.data.entity.message.MessageEntity;
import com.dalnoren.data.entity.message.MessagesEntity;
import com.dalnoren.domain.entity.TranslatedText;

import io.reactivex.Observable;

public interface MessageCache {

  boolean isTranslationCached(String messageUuid, String languageCode);

  void putTranslation(String messageUuid, String languageCode, TranslatedText translatedText);

  TranslatedText getTranslation(String messageUuid, String languageCode);

  void invalidateTranslations();

  void invalidateMessages();

  void putMessages(String threadUuid, MessagesEntity messagesEntity);

  Observable<MessagesEntity> getMessages(String threadUuid);

  void putMessage(MessageEntity messageEntity);

  void evictAll();
}
