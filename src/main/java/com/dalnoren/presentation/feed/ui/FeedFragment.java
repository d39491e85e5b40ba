package com.dalnoren.presentation.feed.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalnoren.domain.entity.FeedArticle;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.dashboard.injection.DashboardComponent;
import com.dalnoren.presentation.feed.presenter.FeedPresenter;
import com.dalnoren.presentation.feed.ui.adapter.FeedListAdapter;
import com.dalnoren.presentation.shared.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The News tab of the dashboard: the amount collected for nature and the latest articles. The host
 * must implement FeedFragmentEventListener, which opens an article or the whole news list.
 */
public class FeedFragment extends BaseFragment implements FeedView,
        FeedListAdapter.OnFeedArticleClickListener {

    @BindView(R.id.tvNaturePrice) TextView tvNaturePrice;
    @BindView(R.id.rvList) RecyclerView rvList;
    @BindView(R.id.pbLoading) ProgressBar pbLoading;

    @Inject FeedPresenter mPresenter;

    private FeedListAdapter mAdapter;
    private FeedFragmentEventListener mListener;
    private Unbinder mUnbinder;

    public static FeedFragment newInstance() {
        return new FeedFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FeedFragmentEventListener) {
            mListener = (FeedFragmentEventListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement FeedFragmentEventListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before onCreateView, which uses mPresenter.
        getComponent(DashboardComponent.class).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mAdapter = new FeedListAdapter(new ArrayList<>(), getActivity(), this);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);
        mPresenter.attach(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        mPresenter.detach();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.btSeeAll)
    void onSeeAllClicked() {
        if (mListener != null) {
            mListener.displayAllArticles();
        }
    }

    @Override
    public void OnFeedArticleClick(FeedArticle feedArticle) {
        if (mListener != null) {
            mListener.displayArticleDetail(feedArticle);
        }
    }

    @Override
    public void showNatureSupport(double amount) {
        String price = String.format(Locale.getDefault(), getString(R.string.price_x), amount);
        tvNaturePrice.setText(String.format(Locale.getDefault(), getString(R.string.x_for_nature), price));
    }

    @Override
    public void showArticles(List<FeedArticle> articles) {
        // Each first page replaces the one shown, in the backend's order.
        mAdapter.clear();
        mAdapter.filterItems(articles);
    }

    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    protected void initializeActionBar(@NonNull ActionBar actionBar) {
        super.initializeActionBar(actionBar);
        actionBar.setTitle(R.string.news_title);
    }

    public interface FeedFragmentEventListener {
        void displayArticleDetail(FeedArticle article);

        void displayAllArticles();

        void showRankingShowCase();
    }
}
