/*
 * Pairs a list of feed articles with the paging state kept by Pagination. The one-argument
 * constructor leaves paging to Pagination's no-argument constructor.
 */
package com.dalnoren.domain.entity;

import java.util.List;

public class ArticlesFeedList extends Pagination {
    private List<FeedArticle> mFeedArticles;

    public ArticlesFeedList(List<FeedArticle> feedArticles){
        mFeedArticles = feedArticles;
    }

    public ArticlesFeedList(List<FeedArticle> feedArticles, int currentPage, int totalPages) {
        super(currentPage, totalPages);

        mFeedArticles = feedArticles;
    }

    public List<FeedArticle> getFeedArticles() {
        return mFeedArticles;
    }
}
