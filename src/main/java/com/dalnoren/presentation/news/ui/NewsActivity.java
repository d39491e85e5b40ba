package com.dalnoren.presentation.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.domain.entity.FeedArticle;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.news.di.DaggerNewsComponent;
import com.dalnoren.presentation.news.presenter.NewsPresenter;
import com.dalnoren.presentation.news.ui.adapter.NewsAdapter;
import com.dalnoren.presentation.shared.AuthenticatedActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * All news articles, page by page: the next page is asked for when the list is scrolled near its
 * end. Tapping an article opens it.
 */
public class NewsActivity extends AuthenticatedActivity implements NewsView {

    /**
     * The next page is requested when fewer than this many rows are left below the last one
     * shown.
     */
    private static final int LOAD_MORE_THRESHOLD = 3;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rvList) RecyclerView rvList;

    @Inject NewsPresenter presenter;

    private final NewsAdapter adapter = new NewsAdapter();
    private final List<FeedArticle> shown = new ArrayList<>();
    private boolean loading;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, NewsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        ButterKnife.bind(this);
        initializeActionBar();
        initializeList();
    }

    private void initializeActionBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setTitle(R.string.news_title);
        }
    }

    private void initializeList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickedListener(article -> presenter.showArticle(article));
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only while no page is loading, so one scroll does not ask for a page twice.
                if (!loading && presenter != null && dy > 0
                        && layoutManager.findLastVisibleItemPosition() + LOAD_MORE_THRESHOLD >= adapter.getItemCount()) {
                    presenter.loadMoreArticles();
                }
            }
        });
    }

    @Override
    protected void initializeInjector() {
        DaggerNewsComponent.builder()
                .authenticatedComponent(getAuthenticatedComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onUserSessionStarted() {
        // Attaching loads the first page.
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showFeedProgress() {
        loading = true;
        showProgress();
    }

    @Override
    public void hideFeedProgress() {
        loading = false;
        hideProgress();
    }

    @Override
    public void showArticle(FeedArticle article) {
        navigator.navigateToArticleDetail(this, article);
    }

    @Override
    public void showArticles(List<FeedArticle> articles) {
        // The cached first page comes before the fresh one: articles already listed are not added
        // again.
        List<FeedArticle> fresh = new ArrayList<>(articles);
        fresh.removeAll(shown);
        shown.addAll(fresh);
        adapter.add(fresh);
    }
}
