package com.dalnoren.presentation.feed.ui;

import com.dalnoren.domain.entity.FeedArticle;
import com.dalnoren.presentation.shared.BaseView;

import java.util.List;

/**
 * The News tab as FeedPresenter drives it.
 */
public interface FeedView extends BaseView {

    /**
     * The amount collected for nature so far.
     */
    void showNatureSupport(double amount);

    void showArticles(List<FeedArticle> articles);
}
