/*
 * Contract the news presenter drives: showing and hiding the feed progress indicator, showing a
 * page of articles, and opening a single article.
 */
package com.dalnoren.presentation.news.ui;

import com.dalnoren.domain.entity.FeedArticle;
import com.dalnoren.presentation.shared.BaseView;

import java.util.List;

public interface NewsView extends BaseView {
    void showFeedProgress();

    void hideFeedProgress();

    void showArticle(FeedArticle article);

    void showArticles(List<FeedArticle> articles);
}
