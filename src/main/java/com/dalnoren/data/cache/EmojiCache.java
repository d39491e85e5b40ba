package com.dalnoren.data.cache;

import com.dalnoren.data.entity.emoji.EmojiEntity;
import com.dalnoren.data.entity.emoji.EmojiSetEntity;
import com.dalnoren.data.entity.emoji.EmojiSetsEntity;
import com.dalnoren.data.entity.emoji.EmojisEntity;
import com.dalnoren.data.entity.emojisetcategory.EmojiSetCategoriesEntity;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.interactor.GetEmojiSetCategories;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Stores emojis, emoji sets, the user's own sets, the set categories and the usage counts of
 * emojis (recents). The reads emit nothing and complete when the entry is not stored.
 */
public interface EmojiCache {

  /** Stores a set and each of its emojis. */
  void put(EmojiSetEntity emojiSet);

  /** Stores the emojis of a set under the set's uuid, and each emoji. */
  void put(EmojisEntity emojis, String emojiSetUuid);

  /** Stores each emoji. */
  void put(EmojisEntity emojis);

  /** Stores an emoji; a non-null set uuid also files it in that set. */
  void put(EmojiEntity emoji, String emojiSetUuid);

  void put(EmojiSetCategoriesEntity categories);

  /** Replaces the user's sets of that status and origin by the given ones. */
  void putMyEmojiSets(EmojiSetsEntity emojiSets, String status, String origin);

  void putMyEmojiSet(EmojiSetEntity emojiSet);

  void putMyEmoji(EmojiEntity emoji, String emojiSetUuid);

  void updateEmojiSet(EmojiSetEntity emojiSet);

  void updateMyEmojiSet(EmojiSetEntity emojiSet);

  void removeEmojiSet(String emojiSetUuid);

  void removeMyEmojiSet(String emojiSetUuid);

  void removeEmoji(String emojiUuid, String emojiSetUuid);

  void removeMyEmoji(String emojiUuid, String emojiSetUuid);

  void removeFromRecents(List<Emoji> emojis);

  void likeEmojiSet(String emojiSetUuid);

  void unlikeEmojiSet(String emojiSetUuid);

  /** The user's sets, only those of the origin and status when these are not null. */
  Observable<EmojiSetsEntity> getMyEmojiSets(String origin, String status);

  Observable<EmojiSetEntity> getEmojiSetDetail(String emojiSetUuid);

  Observable<EmojisEntity> getEmojisInSet(String emojiSetUuid);

  Observable<EmojiEntity> getEmoji(String emojiUuid);

  Observable<EmojiSetCategoriesEntity> getCategories(GetEmojiSetCategories.Params params);

  /** Counts one use of each emoji found in the text. */
  void incrementEmojiStats(String text);

  /** Emits each used emoji's uuid with its use count. */
  Observable<Map.Entry<String, Integer>> getRecentEmojis();

  boolean isEmojiCached(String emojiUuid);

  boolean isEmojiSetCached(String emojiSetUuid);

  boolean areMyEmojiSetsCached();

  boolean areCategoriesCached();

  /** Not a pure query: an expired result also clears the emojis and sets. */
  boolean areEmojisExpired();

  boolean areMyEmojiSetsExpired();

  boolean areCategoriesExpired();

  /** Evicts all the emojis, sets and categories; the usage counts stay. */
  void evictAll();
}
