/*
 * Drives the news feed screen: attaching a view starts a load of page 1, and later calls fetch
 * further pages through the security manager, which runs the feed use case with authentication and
 * reports to an inner observer. The observer sends each page's articles to the view and keeps the
 * page counters in one retained feed object. loadMoreArticles reads that object to pick the next
 * page. Progress is shown before each request and hidden on success or error.
 */
package com.dalnoren.presentation.news.presenter;

import android.support.annotation.NonNull;

import com.dalnoren.domain.entity.ArticlesFeedList;
import com.dalnoren.domain.entity.FeedArticle;
import com.dalnoren.domain.interactor.GetNewsFeed;
import com.dalnoren.presentation.news.ui.NewsView;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import hugo.weaving.DebugLog;

public class NewsPresenter extends BasePresenter<NewsView> {

    /**
     * Null until the first page arrives. After that, only its page counters are updated, so it
     * tracks paging state rather than collecting articles.
     */
    private ArticlesFeedList articles;

    private SecurityManager securityManager;
    private GetNewsFeed getNewsFeedUseCase;

    public NewsPresenter(SecurityManager securityManager,
                         GetNewsFeed getNewsFeedUseCase) {
        this.securityManager = securityManager;
        this.getNewsFeedUseCase = getNewsFeedUseCase;
    }

    @DebugLog
    @Override
    public void attach(@NonNull NewsView view) {
        super.attach(view);

        getNewsFeed();
    }

    public void showArticle(FeedArticle article) {
        applyView(view -> view.showArticle(article));
    }

    public void getNewsFeed() {
        getNewsFeed(1);
    }

    public void loadMoreArticles() {
        // Stops once the last page is reached: with current page 2 of 5 it asks for page 3, and
        // with 5 of 5 it does nothing.
        if (articles == null || articles.getCurrentPage() < articles.getTotalPages()) {
            getNewsFeed(articles == null ? 1 : articles.getCurrentPage() + 1);
        }
    }

    private void getNewsFeed(int page) {
        applyView(NewsView::showFeedProgress);

        securityManager.executeWithAuth(getClass(),
                getNewsFeedUseCase,
                new GetArticlesFeedObserver(),
                new GetNewsFeed.Params(page));
    }

    private class GetArticlesFeedObserver implements SecurityManager.OnExecuteWithAuth<ArticlesFeedList> {
        @Override
        public void onNext(ArticlesFeedList entity) {
            // The page bookkeeping below sits inside the applyView lambda, so it runs only when
            // applyView invokes that lambda.
            applyView(view -> {
                view.showArticles(entity.getFeedArticles());

                // The first response becomes the retained object and later responses only copy
                // their counters into it, so a reload through getNewsFeed() sets the current page
                // back to 1.
                if (articles == null) {
                    articles = entity;
                }
                articles.setCurrentPage(entity.getCurrentPage());
                articles.setTotalPages(entity.getTotalPages());

                view.hideFeedProgress();
            });
        }

        @Override
        public void onError(Throwable throwable) {
            applyView(NewsView::hideFeedProgress);
        }

        @Override
        public void onComplete() {
        }
    }

}
