/*
 * Declares two info fetches, each returned as an RxJava Observable: nature support data for given
 * security params, and a list of news articles for given feed params.
 */
package com.dalnoren.data.net.info;

import com.dalnoren.data.entity.feed.ArticleListEntity;
import com.dalnoren.data.entity.feed.NatureSupportEntity;
import com.dalnoren.domain.interactor.GetNewsFeed;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

public interface InfoRestApi {
    Observable<NatureSupportEntity> getNatureSupport(final SecurityParams securityParams);

    Observable<ArticleListEntity> getNewsFeed(final GetNewsFeed.Params newsParams);
}
