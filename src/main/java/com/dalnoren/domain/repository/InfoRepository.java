/*
 * Supplies two info reads: a Double built from SecurityParams alone, and an ArticlesFeedList built
 * from GetNewsFeed parameters.
 */
package com.dalnoren.domain.repository;

import com.dalnoren.domain.entity.ArticlesFeedList;
import com.dalnoren.domain.interactor.GetNewsFeed;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

public interface InfoRepository {

    Observable<Double> getNatureSupport(SecurityParams params);
    Observable<ArticlesFeedList> getNewsFeed(GetNewsFeed.Params params);
}
