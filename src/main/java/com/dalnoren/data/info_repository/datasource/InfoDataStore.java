/*
 * Common contract for the local and network info stores, each returning an Observable of
 * nature-support data or an article list.
 */
package com.dalnoren.data.info_repository.datasource;

import com.dalnoren.data.entity.feed.ArticleListEntity;
import com.dalnoren.data.entity.feed.NatureSupportEntity;
import com.dalnoren.domain.interactor.GetNewsFeed;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

public interface InfoDataStore {

    Observable<NatureSupportEntity> getNatureSupport(final SecurityParams securityParams);

    Observable<ArticleListEntity> getNewsFeed(final GetNewsFeed.Params params);
}
