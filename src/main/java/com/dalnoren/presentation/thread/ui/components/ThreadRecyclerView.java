package com.dalnoren.presentation.thread.ui.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dalnoren.presentation.shared.component.RecyclerScrollMoreListener;
import com.dalnoren.presentation.thread.ui.adapter.ThreadAdapter;

/**
 * The message list of a thread. Item 0 is the newest message, so the list is laid out reversed,
 * with the newest at the bottom; scrolling up towards the oldest loads the next page.
 */
public class ThreadRecyclerView extends RecyclerView {

    public ThreadRecyclerView(Context context) {
        super(context);
    }

    public ThreadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Besides setting the adapter, gives a ThreadAdapter the list's layout manager and its paging
     * and bottom-of-list reports.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), VERTICAL, true);
        setLayoutManager(layoutManager);
        if (adapter instanceof ThreadAdapter) {
            ThreadAdapter threadAdapter = (ThreadAdapter) adapter;
            threadAdapter.setLayoutManager(layoutManager);
            addOnScrollListener(new RecyclerScrollMoreListener(layoutManager, threadAdapter, threadAdapter));
        }
        super.setAdapter(adapter);
    }
}
