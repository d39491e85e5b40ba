/*
 * Serves the nature-support value and the article news feed by merging a local store with the
 * remote one. Both stores come from the injected factory per call, and their streams run together
 * through mergeDelayError. The local store supplies whatever the remote store last saved, so
 * subscribers can get a stored value first and a fresh one later.
 */
package com.dalnoren.data.info_repository;

import com.dalnoren.data.entity.feed.ArticleListEntity;
import com.dalnoren.data.entity.feed.NatureSupportEntity;
import com.dalnoren.data.entity.feed.mapper.ArticleFeedDataMapper;
import com.dalnoren.data.entity.feed.mapper.NatureSupportDataMapper;
import com.dalnoren.data.info_repository.datasource.InfoDataStore;
import com.dalnoren.data.info_repository.datasource.InfoDataStoreFactory;
import com.dalnoren.domain.entity.ArticlesFeedList;
import com.dalnoren.domain.interactor.GetNewsFeed;
import com.dalnoren.domain.repository.InfoRepository;
import com.dalnoren.domain.shared.Authenticated;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

@Authenticated
public class InfoDataRepository implements InfoRepository {

    private final InfoDataStoreFactory mInfoDataStoreFactory;

    @Inject
    public InfoDataRepository(final InfoDataStoreFactory infoDataStoreFactory){
        mInfoDataStoreFactory = infoDataStoreFactory;
    }

    @Override
    public Observable<Double> getNatureSupport(final SecurityParams securityParams) {
        // The disk store reads values that CloudInfoDataStore wrote on earlier successful fetches.
        final InfoDataStore diskDataStore = mInfoDataStoreFactory.createDiskDataStore();
        final Observable<NatureSupportEntity> natureSupport = diskDataStore.getNatureSupport(securityParams);

        final InfoDataStore cloudDataStore = mInfoDataStoreFactory.createCloudDataStore();
        final Observable<NatureSupportEntity> cloudNatureSupport = cloudDataStore.getNatureSupport(securityParams);

        // mergeDelayError subscribes to both sources at once and passes items on as they arrive,
        // so a stored value and a network value may both be emitted, in arrival order. An error
        // from one source is held until the other finishes, so a network failure still lets the
        // stored value through.
        return Observable.mergeDelayError(natureSupport, cloudNatureSupport).map(NatureSupportDataMapper::transformEntity);
    }

    @Override
    public Observable<ArticlesFeedList> getNewsFeed(final GetNewsFeed.Params params) {
        final InfoDataStore diskDataStore = mInfoDataStoreFactory.createDiskDataStore();
        // Later pages start from an empty Observable, which completes at once and leaves the merge
        // to the network alone.
        Observable<ArticleListEntity> newsFeed = Observable.empty();
        // Only page 1 or lower reads the local cache, matching the cloud store, which caches only
        // those pages. For example, page 2 comes from the network only.
        if (params.getPage() <= 1) newsFeed = diskDataStore.getNewsFeed(params);

        final InfoDataStore cloudDataStore = mInfoDataStoreFactory.createCloudDataStore();
        final Observable<ArticleListEntity> cloudNewsFeed = cloudDataStore.getNewsFeed(params);

        // Each emitted entity list is mapped on its own, so subscribers may get two
        // ArticlesFeedList values for the first page.
        return Observable.mergeDelayError(newsFeed, cloudNewsFeed).map(ArticleFeedDataMapper::transformList);
    }
}
