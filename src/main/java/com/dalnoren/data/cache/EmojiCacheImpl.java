package com.dalnoren.data.cache;

import android.content.Context;

import com.dalnoren.data.cache.serializer.Serializer;
import com.dalnoren.data.entity.emoji.EmojiEntity;
import com.dalnoren.data.entity.emoji.EmojiSetEntity;
import com.dalnoren.data.entity.emoji.EmojiSetsEntity;
import com.dalnoren.data.entity.emoji.EmojisEntity;
import com.dalnoren.data.entity.emojisetcategory.EmojiSetCategoriesEntity;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.data.shared.components.EmojiUtils;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.google.gson.annotations.SerializedName;
import com.vincentbrison.openlibraries.android.dualcache.Builder;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import io.reactivex.Observable;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * {@link EmojiCache} implementation that keeps emojis, sets, the user's sets, the categories and
 * the emoji usage counts in disk caches. Writes run on the executor; reads run on the caller's
 * thread.
 */
@Singleton
public class EmojiCacheImpl extends Cache implements EmojiCache {

  private static final String CACHE_ID_EMOJIS = "Cache_emojis";
  private static final String CACHE_ID_EMOJI_SETS = "Cache_emoji_sets";
  private static final String CACHE_ID_MY_EMOJI_SETS = "Cache_my_emoji_sets";
  private static final String CACHE_ID_CATEGORIES = "Cache_emoji_categories";
  private static final String CACHE_ID_RECENTS = "Cache_recent_emojis";
  private static final int MAX_DISK_SIZE_BYTES = 1024 * 1024;

  /**
   * Emojis, sets and categories: one day from their last put.
   */
  private static final long EXPIRATION_TIME = 1000 * 60 * 60 * 24; // 24 hours
  /**
   * The user's own sets: one hour from their last putMyEmojiSets.
   */
  private static final long MY_EMOJI_SETS_EXPIRATION_TIME = 1000 * 60 * 60; // 1 hour

  private static final String MY_EMOJI_SETS_KEY = "my_emoji_sets";
  private static final String CATEGORIES_KEY = "categories";
  private static final String RECENTS_KEY = "recents";
  private static final String LAST_CACHE_UPDATE_EMOJIS = "last_cache_update_emojis";
  private static final String LAST_CACHE_UPDATE_MY_EMOJI_SETS = "last_cache_update_my_emoji_sets";
  private static final String LAST_CACHE_UPDATE_CATEGORIES = "last_cache_update_categories";

  private final DualCache<EmojiEntity> emojiCache;
  private final DualCache<EmojiSetEntity> emojiSetCache;
  private final DualCache<EmojiSetsEntity> myEmojiSetsCache;
  private final DualCache<EmojiSetCategoriesEntity> categoriesCache;
  private final DualCache<RecentEmojis> recentsCache;

  @Inject
  EmojiCacheImpl(Context context, ISharedPreferences sharedPreferences,
      ThreadExecutor threadExecutor) {
    super(sharedPreferences, threadExecutor);
    this.emojiCache = build(CACHE_ID_EMOJIS, EmojiEntity.class, context);
    this.emojiSetCache = build(CACHE_ID_EMOJI_SETS, EmojiSetEntity.class, context);
    this.myEmojiSetsCache = build(CACHE_ID_MY_EMOJI_SETS, EmojiSetsEntity.class, context);
    this.categoriesCache = build(CACHE_ID_CATEGORIES, EmojiSetCategoriesEntity.class, context);
    this.recentsCache = build(CACHE_ID_RECENTS, RecentEmojis.class, context);
  }

  private static <T> DualCache<T> build(String id, Class<T> clazz, Context context) {
    return new Builder<T>(id, 92).enableLog()
        .useSerializerInDisk(MAX_DISK_SIZE_BYTES, true, new Serializer<>(clazz), context)
        .noRam().build();
  }

  @Override public void put(EmojiSetEntity emojiSet) {
    executeAsynchronously(() -> {
      synchronized (emojiSetCache) {
        emojiSetCache.put(emojiSet.getData().getUuid(), emojiSet);
        EmojiSetEntity.Emojis emojis = emojiSet.getData().getEmojis();
        if (emojis != null && emojis.getData() != null) {
          putEmojis(emojis.getData());
        }
        setLastCacheUpdateTimeMillis(LAST_CACHE_UPDATE_EMOJIS);
      }
    });
  }

  @Override public void put(EmojisEntity emojis, String emojiSetUuid) {
    executeAsynchronously(() -> {
      synchronized (emojiSetCache) {
        putEmojis(emojis.getData());
        // The list of a stored set is replaced by the one just loaded.
        EmojiSetEntity emojiSet = emojiSetCache.get(emojiSetUuid);
        if (emojiSet != null) {
          EmojiSetEntity.Emojis setEmojis = new EmojiSetEntity.Emojis();
          setEmojis.setData(new ArrayList<>(emojis.getData()));
          emojiSet.getData().setEmojis(setEmojis);
          emojiSetCache.put(emojiSetUuid, emojiSet);
        }
        setLastCacheUpdateTimeMillis(LAST_CACHE_UPDATE_EMOJIS);
      }
    });
  }

  @Override public void put(EmojisEntity emojis) {
    executeAsynchronously(() -> {
      synchronized (emojiSetCache) {
        putEmojis(emojis.getData());
        setLastCacheUpdateTimeMillis(LAST_CACHE_UPDATE_EMOJIS);
      }
    });
  }

  @Override public void put(EmojiEntity emoji, String emojiSetUuid) {
    executeAsynchronously(() -> {
      synchronized (emojiSetCache) {
        emojiCache.put(emoji.getData().getUuid(), emoji);
        EmojiSetEntity emojiSet = emojiSetUuid == null ? null : emojiSetCache.get(emojiSetUuid);
        if (emojiSet != null) {
          emojiSet.getData().putEmoji(emoji);
          emojiSetCache.put(emojiSetUuid, emojiSet);
        }
        setLastCacheUpdateTimeMillis(LAST_CACHE_UPDATE_EMOJIS);
      }
    });
  }

  /**
   * Stores each emoji under its uuid; the caller holds the lock.
   */
  private void putEmojis(List<EmojiEntity.Data> emojis) {
    if (emojis == null) {
      return;
    }
    for (EmojiEntity.Data data : emojis) {
      EmojiEntity emoji = new EmojiEntity();
      emoji.setData(data);
      emojiCache.put(data.getUuid(), emoji);
    }
  }

  @Override public void put(EmojiSetCategoriesEntity categories) {
    executeAsynchronously(() -> {
      synchronized (categoriesCache) {
        categoriesCache.put(CATEGORIES_KEY, categories);
        setLastCacheUpdateTimeMillis(LAST_CACHE_UPDATE_CATEGORIES);
      }
    });
  }

  @Override public void putMyEmojiSets(EmojiSetsEntity emojiSets, String status, String origin) {
    executeAsynchronously(() -> {
      synchronized (myEmojiSetsCache) {
        EmojiSetsEntity mySets = getOrCreateMyEmojiSets();
        // With neither filter the answer holds all the user's sets, so it replaces the list;
        // otherwise only the sets of that status and origin are replaced.
        if (status == null && origin == null) {
          mySets.getData().clear();
        } else {
          mySets.getData().removeAll(emojiSets.getData());
        }
        mySets.setWithStatusAndOrigin(emojiSets.getData(), status, origin);
        mySets.setMeta(emojiSets.getMeta());
        myEmojiSetsCache.put(MY_EMOJI_SETS_KEY, mySets);
        setLastCacheUpdateTimeMillis(LAST_CACHE_UPDATE_MY_EMOJI_SETS);
      }
    });
  }

  @Override public void putMyEmojiSet(EmojiSetEntity emojiSet) {
    executeAsynchronously(() -> {
      synchronized (myEmojiSetsCache) {
        EmojiSetsEntity mySets = getOrCreateMyEmojiSets();
        mySets.putEmojiSet(emojiSet);
        myEmojiSetsCache.put(MY_EMOJI_SETS_KEY, mySets);
      }
    });
  }

  @Override public void putMyEmoji(EmojiEntity emoji, String emojiSetUuid) {
    updateMyEmojiSets(mySets -> mySets.putEmoji(emoji, emojiSetUuid));
  }

  @Override public void updateEmojiSet(EmojiSetEntity emojiSet) {
    executeAsynchronously(() -> {
      synchronized (emojiSetCache) {
        String uuid = emojiSet.getData().getUuid();
        EmojiSetEntity stored = emojiSetCache.get(uuid);
        if (stored != null) {
          stored.getData().update(emojiSet);
          emojiSetCache.put(uuid, stored);
        } else {
          emojiSetCache.put(uuid, emojiSet);
        }
      }
    });
  }

  @Override public void updateMyEmojiSet(EmojiSetEntity emojiSet) {
    updateMyEmojiSets(mySets -> mySets.updateEmojiSet(emojiSet));
  }

  @Override public void removeEmojiSet(String emojiSetUuid) {
    executeAsynchronously(() -> {
      synchronized (emojiSetCache) {
        emojiSetCache.delete(emojiSetUuid);
      }
    });
  }

  @Override public void removeMyEmojiSet(String emojiSetUuid) {
    updateMyEmojiSets(mySets -> mySets.removeEmojiSet(emojiSetUuid));
  }

  @Override public void removeEmoji(String emojiUuid, String emojiSetUuid) {
    executeAsynchronously(() -> {
      synchronized (emojiSetCache) {
        emojiCache.delete(emojiUuid);
        EmojiSetEntity emojiSet = emojiSetCache.get(emojiSetUuid);
        if (emojiSet != null) {
          emojiSet.getData().removeEmoji(emojiUuid, emojiSetUuid);
          emojiSetCache.put(emojiSetUuid, emojiSet);
        }
      }
    });
  }

  @Override public void removeMyEmoji(String emojiUuid, String emojiSetUuid) {
    updateMyEmojiSets(mySets -> mySets.removeEmoji(emojiUuid, emojiSetUuid));
  }

  @Override public void likeEmojiSet(String emojiSetUuid) {
    setLiked(emojiSetUuid, true);
  }

  @Override public void unlikeEmojiSet(String emojiSetUuid) {
    setLiked(emojiSetUuid, false);
  }

  /**
   * Marks the stored set and the user's copy of it as liked or not, and moves their like count.
   */
  private void setLiked(String emojiSetUuid, boolean liked) {
    executeAsynchronously(() -> {
      synchronized (emojiSetCache) {
        EmojiSetEntity emojiSet = emojiSetCache.get(emojiSetUuid);
        if (emojiSet != null && emojiSet.getData().isLiked() != liked) {
          like(emojiSet.getData(), liked);
          emojiSetCache.put(emojiSetUuid, emojiSet);
        }
      }
    });
    updateMyEmojiSets(mySets -> {
      for (EmojiSetEntity.Data data : mySets.getData()) {
        if (emojiSetUuid.equals(data.getUuid()) && data.isLiked() != liked) {
          like(data, liked);
        }
      }
    });
  }

  private static void like(EmojiSetEntity.Data data, boolean liked) {
    data.setLiked(liked);
    if (liked) {
      data.like();
    } else {
      data.unlike();
    }
  }

  /**
   * Changes the stored list of the user's sets, when there is one.
   */
  private void updateMyEmojiSets(MyEmojiSetsChange change) {
    executeAsynchronously(() -> {
      synchronized (myEmojiSetsCache) {
        EmojiSetsEntity mySets = myEmojiSetsCache.get(MY_EMOJI_SETS_KEY);
        if (mySets != null && mySets.getData() != null) {
          change.apply(mySets);
          myEmojiSetsCache.put(MY_EMOJI_SETS_KEY, mySets);
        }
      }
    });
  }

  private interface MyEmojiSetsChange {
    void apply(EmojiSetsEntity mySets);
  }

  private EmojiSetsEntity getOrCreateMyEmojiSets() {
    EmojiSetsEntity mySets = myEmojiSetsCache.get(MY_EMOJI_SETS_KEY);
    if (mySets == null) {
      mySets = new EmojiSetsEntity();
    }
    if (mySets.getData() == null) {
      mySets.setData(new ArrayList<>());
    }
    return mySets;
  }

  @Override public Observable<EmojiSetsEntity> getMyEmojiSets(String origin, String status) {
    return Observable.create(emitter -> {
      EmojiSetsEntity mySets = myEmojiSetsCache.get(MY_EMOJI_SETS_KEY);
      if (mySets != null && mySets.getData() != null) {
        if (origin != null) {
          mySets = mySets.getEmojiSetsWithOrigin(origin);
        }
        if (status != null) {
          mySets = mySets.getEmojiSetsWithStatus(status);
        }
        emitter.onNext(mySets);
      }
      emitter.onComplete();
    });
  }

  @Override public Observable<EmojiSetEntity> getEmojiSetDetail(String emojiSetUuid) {
    return Observable.create(emitter -> {
      EmojiSetEntity emojiSet = emojiSetCache.get(emojiSetUuid);
      if (emojiSet != null) {
        emitter.onNext(emojiSet);
      }
      emitter.onComplete();
    });
  }

  @Override public Observable<EmojisEntity> getEmojisInSet(String emojiSetUuid) {
    return Observable.create(emitter -> {
      EmojiSetEntity emojiSet = emojiSetCache.get(emojiSetUuid);
      if (emojiSet != null) {
        EmojisEntity emojis = new EmojisEntity();
        EmojiSetEntity.Emojis setEmojis = emojiSet.getData().getEmojis();
        emojis.setData(setEmojis != null && setEmojis.getData() != null
            ? setEmojis.getData() : new ArrayList<>());
        emitter.onNext(emojis);
      }
      emitter.onComplete();
    });
  }

  @Override public Observable<EmojiEntity> getEmoji(String emojiUuid) {
    return Observable.create(emitter -> {
      EmojiEntity emoji = emojiCache.get(emojiUuid);
      if (emoji != null) {
        emitter.onNext(emoji);
      }
      emitter.onComplete();
    });
  }

  @Override public Observable<EmojiSetCategoriesEntity> getCategories(GetEmojiSetCategories.Params params) {
    return Observable.create(emitter -> {
      EmojiSetCategoriesEntity categories = categoriesCache.get(CATEGORIES_KEY);
      if (categories != null) {
        emitter.onNext(categories);
      }
      emitter.onComplete();
    });
  }

  @Override public void incrementEmojiStats(String text) {
    if (text == null) {
      return;
    }
    executeAsynchronously(() -> {
      synchronized (recentsCache) {
        RecentEmojis recents = recentsCache.get(RECENTS_KEY);
        if (recents == null) {
          recents = new RecentEmojis();
        }
        // Each emoji in the text counts once per occurrence.
        for (String uuid : EmojiUtils.emojisUuid(text)) {
          Integer count = recents.counts.get(uuid);
          recents.counts.put(uuid, count == null ? 1 : count + 1);
        }
        recentsCache.put(RECENTS_KEY, recents);
      }
    });
  }

  @Override public void removeFromRecents(List<Emoji> emojis) {
    if (emojis == null) {
      return;
    }
    executeAsynchronously(() -> {
      synchronized (recentsCache) {
        RecentEmojis recents = recentsCache.get(RECENTS_KEY);
        if (recents != null) {
          for (Emoji emoji : emojis) {
            recents.counts.remove(emoji.getUuid());
          }
          recentsCache.put(RECENTS_KEY, recents);
        }
      }
    });
  }

  @Override public Observable<Map.Entry<String, Integer>> getRecentEmojis() {
    return Observable.create(emitter -> {
      RecentEmojis recents = recentsCache.get(RECENTS_KEY);
      if (recents != null) {
        for (Map.Entry<String, Integer> entry : recents.counts.entrySet()) {
          emitter.onNext(new AbstractMap.SimpleImmutableEntry<>(entry));
        }
      }
      emitter.onComplete();
    });
  }

  @Override public boolean isEmojiCached(String emojiUuid) {
    return emojiCache.contains(emojiUuid);
  }

  @Override public boolean isEmojiSetCached(String emojiSetUuid) {
    return emojiSetCache.contains(emojiSetUuid);
  }

  @Override public boolean areMyEmojiSetsCached() {
    return myEmojiSetsCache.contains(MY_EMOJI_SETS_KEY);
  }

  @Override public boolean areCategoriesCached() {
    return categoriesCache.contains(CATEGORIES_KEY);
  }

  @Override public boolean areEmojisExpired() {
    boolean expired = isExpired(LAST_CACHE_UPDATE_EMOJIS, EXPIRATION_TIME);
    if (expired) {
      executeAsynchronously(() -> {
        synchronized (emojiSetCache) {
          emojiCache.invalidate();
          emojiSetCache.invalidate();
        }
      });
    }
    return expired;
  }

  @Override public boolean areMyEmojiSetsExpired() {
    boolean expired = isExpired(LAST_CACHE_UPDATE_MY_EMOJI_SETS, MY_EMOJI_SETS_EXPIRATION_TIME);
    if (expired) {
      executeAsynchronously(() -> {
        synchronized (myEmojiSetsCache) {
          myEmojiSetsCache.invalidate();
        }
      });
    }
    return expired;
  }

  @Override public boolean areCategoriesExpired() {
    boolean expired = isExpired(LAST_CACHE_UPDATE_CATEGORIES, EXPIRATION_TIME);
    if (expired) {
      executeAsynchronously(() -> {
        synchronized (categoriesCache) {
          categoriesCache.invalidate();
        }
      });
    }
    return expired;
  }

  /**
   * Only elapsed time strictly above the limit counts as expired; a key never set is expired.
   */
  private boolean isExpired(String lastUpdateKey, long expirationTime) {
    return System.currentTimeMillis() - getLastCacheUpdateTimeMillis(lastUpdateKey) > expirationTime;
  }

  @Override public void evictAll() {
    executeAsynchronously(() -> {
      synchronized (emojiSetCache) {
        emojiCache.invalidate();
        emojiSetCache.invalidate();
      }
      synchronized (myEmojiSetsCache) {
        myEmojiSetsCache.invalidate();
      }
      synchronized (categoriesCache) {
        categoriesCache.invalidate();
      }
    });
  }

  /**
   * Use counts of emojis by uuid, stored as one entry.
   */
  static class RecentEmojis {
    @SerializedName("counts")
    HashMap<String, Integer> counts = new HashMap<>();
  }
}
