/*
 * Contract for storing one article list and reading it back as an Observable.
 */
package com.dalnoren.data.cache;

import com.dalnoren.data.entity.feed.ArticleListEntity;

import io.reactivex.Observable;

public interface InfoCache {
  void put(ArticleListEntity newsfeedList);

  Observable<ArticleListEntity> getNewsFeed();
}
