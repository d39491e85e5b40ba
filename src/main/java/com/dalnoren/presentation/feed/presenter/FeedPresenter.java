package com.dalnoren.presentation.feed.presenter;

import android.support.annotation.NonNull;

import com.dalnoren.domain.entity.ArticlesFeedList;
import com.dalnoren.domain.interactor.GetNatureSupport;
import com.dalnoren.domain.interactor.GetNewsFeed;
import com.dalnoren.domain.shared.SecurityParams;
import com.dalnoren.presentation.feed.ui.FeedView;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.BaseView;
import com.dalnoren.presentation.shared.security.SecurityManager;

import timber.log.Timber;

/**
 * Loads the News tab each time a view attaches: the nature-support total and the first page of
 * articles. Scoped to the dashboard, so it outlives the fragments that attach to it.
 */
public class FeedPresenter extends BasePresenter<FeedView> {

    private final GetNatureSupport getNatureSupport;
    private final SecurityManager securityManager;
    private final GetNewsFeed getNewsFeed;

    public FeedPresenter(GetNatureSupport getNatureSupport, SecurityManager securityManager,
                         GetNewsFeed getNewsFeed) {
        this.getNatureSupport = getNatureSupport;
        this.securityManager = securityManager;
        this.getNewsFeed = getNewsFeed;
    }

    @Override
    public void attach(@NonNull FeedView view) {
        super.attach(view);
        loadNatureSupport();
        loadArticles();
    }

    @Override
    public void detach() {
        super.detach();
        // Drops the listeners registered under this class and the running calls; both use cases
        // stay usable for the next attach.
        securityManager.unsubscribe(getClass());
        getNatureSupport.dispose();
        getNewsFeed.dispose();
    }

    private void loadNatureSupport() {
        securityManager.executeWithAuth(getClass(), getNatureSupport,
                new SecurityManager.OnExecuteWithAuth<Double>() {
                    @Override
                    public void onNext(Double amount) {
                        applyView(view -> view.showNatureSupport(amount));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The articles report errors; a missing total only leaves it unshown.
                        Timber.e(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                }, new SecurityParams());
    }

    private void loadArticles() {
        applyView(BaseView::showProgress);
        securityManager.executeWithAuth(getClass(), getNewsFeed,
                new SecurityManager.OnExecuteWithAuth<ArticlesFeedList>() {
                    @Override
                    public void onNext(ArticlesFeedList feed) {
                        applyView(view -> {
                            view.showArticles(feed.getFeedArticles());
                            view.hideProgress();
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        applyView(view -> {
                            view.hideProgress();
                            view.showError(throwable);
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                }, new GetNewsFeed.Params(1));
    }
}
