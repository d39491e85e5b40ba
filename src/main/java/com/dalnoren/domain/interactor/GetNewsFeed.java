/*
 * Use case that asks InfoRepository for one page of the articles feed. It passes along its Params,
 * which carry only a page number, and returns the repository's observable unchanged.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.ArticlesFeedList;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.InfoRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

public class GetNewsFeed extends UseCase<ArticlesFeedList, GetNewsFeed.Params> {

    private final InfoRepository mInfoRepository;

    public GetNewsFeed(ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread,
                        InfoRepository infoRepository) {
        super(threadExecutor, postExecutionThread);

        mInfoRepository = infoRepository;
    }

    @Override
    public Observable<ArticlesFeedList> buildUseCaseObservable(Params params) {
        return mInfoRepository.getNewsFeed(params);
    }

    public static class Params extends SecurityParams {
        private int mPage;

        /**
         * The page number is stored exactly as given, with no range check, so zero or negative
         * values reach the repository.
         */
        public Params(int page) {
            mPage = page;
        }

        public int getPage() {
            return mPage;
        }
    }
}
