package com.dalnoren.presentation.shared.component;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener for a list whose older items load in pages at its far end. When the last visible
 * item comes within a few of the end it asks for the next page, once per page, until the list
 * grows. It also reports whether the first item (the bottom of a reversed list) is fully shown.
 */
public class RecyclerScrollMoreListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private final OnLoadMoreListener loadMoreListener;
    @Nullable
    private final OnBottomListener bottomListener;
    private int currentPage = 1;
    private int previousTotalItemCount;
    private boolean loading;

    public RecyclerScrollMoreListener(LinearLayoutManager layoutManager, OnLoadMoreListener loadMoreListener,
                                      @Nullable OnBottomListener bottomListener) {
        this.layoutManager = layoutManager;
        this.loadMoreListener = loadMoreListener;
        this.bottomListener = bottomListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (bottomListener != null) {
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                bottomListener.onBottom();
            } else {
                bottomListener.notOnBottom();
            }
        }

        int totalItemCount = layoutManager.getItemCount();
        if (totalItemCount < previousTotalItemCount) {
            // The list was reset.
            currentPage = 1;
            previousTotalItemCount = totalItemCount;
            loading = false;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (!loading && totalItemCount > 0 && lastVisible + VISIBLE_THRESHOLD >= totalItemCount) {
            currentPage++;
            loading = true;
            previousTotalItemCount = totalItemCount;
            loadMoreListener.onLoadMore(currentPage, totalItemCount);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface OnBottomListener {
        void onBottom();

        void notOnBottom();
    }
}
