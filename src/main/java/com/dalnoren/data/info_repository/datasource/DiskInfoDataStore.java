/*
 * Local info store that fetches nothing from the network and returns only what the cloud store
 * last saved.
 */
package com.dalnoren.data.info_repository.datasource;

import com.dalnoren.data.cache.InfoCache;
import com.dalnoren.data.entity.feed.ArticleListEntity;
import com.dalnoren.data.entity.feed.NatureSupportEntity;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.interactor.GetNewsFeed;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

public class DiskInfoDataStore implements InfoDataStore {

    private final InfoCache infoCache;
    private final ISharedPreferences sharedPreferences;

    public DiskInfoDataStore(final InfoCache infoCache, final ISharedPreferences sharedPreferences) {
        this.infoCache = infoCache;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public Observable<NatureSupportEntity> getNatureSupport(SecurityParams securityParams) {
        // The security params are ignored; the value comes from shared preferences alone.
        return sharedPreferences.getNatureSupport();
    }

    @Override
    public Observable<ArticleListEntity> getNewsFeed(GetNewsFeed.Params params) {
        // The page in params is ignored and the cached feed is always returned, so callers must
        // limit this to the first page.
        return infoCache.getNewsFeed();
    }
}
