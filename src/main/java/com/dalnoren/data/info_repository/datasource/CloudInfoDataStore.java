/*
 * Network-backed info store that fetches through InfoRestApi and writes results into local storage
 * as they pass, filling the values DiskInfoDataStore later reads. Writes happen in doOnNext, so
 * they take place only when the stream is subscribed and an item arrives.
 */
package com.dalnoren.data.info_repository.datasource;

import com.dalnoren.data.cache.InfoCache;
import com.dalnoren.data.entity.feed.ArticleListEntity;
import com.dalnoren.data.entity.feed.NatureSupportEntity;
import com.dalnoren.data.net.info.InfoRestApi;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.interactor.GetNewsFeed;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

public class CloudInfoDataStore implements InfoDataStore {

    private InfoRestApi mInfoRestApi;
    private final InfoCache infoCache;
    private final ISharedPreferences sharedPreferences;

    public CloudInfoDataStore(final InfoRestApi infoRestApi, final InfoCache infoCache, final ISharedPreferences sharedPreferences) {
        mInfoRestApi = infoRestApi;
        this.infoCache = infoCache;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public Observable<NatureSupportEntity> getNatureSupport(SecurityParams securityParams) {
        // Each fetched entity goes to sharedPreferences.put before reaching the subscriber; a
        // failed request writes nothing.
        return mInfoRestApi.getNatureSupport(securityParams).doOnNext(sharedPreferences::put);
    }

    @Override
    public Observable<ArticleListEntity> getNewsFeed(GetNewsFeed.Params params) {
        return mInfoRestApi.getNewsFeed(params).doOnNext(articleListEntity -> {
            // Only page 1 or lower replaces the cached feed, so later pages never overwrite the
            // stored first page.
            if (params.getPage() <= 1) infoCache.put(articleListEntity);
        });
    }
}
