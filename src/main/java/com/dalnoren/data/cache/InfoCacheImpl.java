/*
 * Keeps a single ArticleListEntity in a disk-only DualCache under one fixed key, so each put
 * replaces the previous list. Writes are wrapped in tasks handed to the inherited
 * executeAsynchronously and take the articlesCache lock, while reads run directly on the caller's
 * thread.
 */
package com.dalnoren.data.cache;

import android.content.Context;

import com.dalnoren.data.cache.serializer.Serializer;
import com.dalnoren.data.entity.feed.ArticleListEntity;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.vincentbrison.openlibraries.android.dualcache.Builder;
import com.vincentbrison.openlibraries.android.dualcache.CacheSerializer;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import io.reactivex.Observable;

import javax.inject.Inject;

public class InfoCacheImpl extends Cache implements InfoCache {
  /**
   * 10240, passed below as the disk size limit for the articles cache.
   */
  private final static int MAX_DISK_SIZE = 1024*10;
  private final static String CACHE_ID_ARTICLES = "articles";
  private static final String KEY_ARTICLES = "articles_key";

  private final DualCache<ArticleListEntity> articlesCache;

  @Inject
  InfoCacheImpl(Context context, ISharedPreferences sharedPreferences,
                ThreadExecutor threadExecutor) {
    super(sharedPreferences, threadExecutor);

    CacheSerializer<ArticleListEntity> serializer = new Serializer<>(ArticleListEntity.class);
    articlesCache = new Builder<ArticleListEntity>(CACHE_ID_ARTICLES, 92)
        .enableLog().useSerializerInDisk(MAX_DISK_SIZE, true,
            serializer, context).noRam().build();
  }

  @Override public void put(ArticleListEntity articleListEntity) {
    executeAsynchronously(() -> {
      // The lock keeps this write from overlapping any other code that synchronizes on
      // articlesCache.
      synchronized (articlesCache) {
        articlesCache.put(KEY_ARTICLES, articleListEntity);
      }
    });
  }

  @Override public Observable<ArticleListEntity> getNewsFeed() {
    Observable<ArticleListEntity> articleListEntityObservable;
    ArticleListEntity entity = articlesCache.get(KEY_ARTICLES);
    // A missing entry gives an Observable that completes without emitting, so subscribers see no
    // item rather than null.
    if (entity == null) {
      articleListEntityObservable = Observable.empty();
    } else {
      // The emitted object is the one read from the cache, with its current_page set to 0 first.
      entity.meta.pagination.current_page = 0;
      articleListEntityObservable = Observable.just(entity);
    }
    return articleListEntityObservable;
  }
}
