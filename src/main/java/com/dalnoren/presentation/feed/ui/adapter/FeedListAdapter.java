/*
 * Shows a list of feed articles in a RecyclerView, inflating one item_feed row per article and
 * filling it through FeedViewHolder. A tap on a row goes from its view holder to this adapter,
 * which passes the article on to the listener given at construction. The adapter keeps the very
 * list it was given and changes it in place.
 */
package com.dalnoren.presentation.feed.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.domain.entity.FeedArticle;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.feed.ui.adapter.view_holder.FeedViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FeedListAdapter extends RecyclerView.Adapter<FeedViewHolder> implements FeedViewHolder.OnItemClickListener {

    /**
     * The caller's own list, not a copy, so filterItems and clear change it directly.
     */
    private List<FeedArticle> mItems;
    private Context mContext;
    private OnFeedArticleClickListener mOnFeedArticleClickListener;

    public FeedListAdapter(List<FeedArticle> items, Context context,
                              OnFeedArticleClickListener onFeedArticleClickListener) {
        this.mItems = items;
        this.mContext = context;
        this.mOnFeedArticleClickListener = onFeedArticleClickListener;
    }

    /**
     * Appends only the articles not already held, as judged by List.contains and so by
     * FeedArticle.equals. For example, current [A, B] and incoming [B, C] give [A, B, C]. Each
     * incoming item is checked only against mItems, not against the rest of the incoming list.
     */
    public void filterItems(List<FeedArticle> items) {
        List<FeedArticle> feedArticles = new ArrayList<>();

        for (FeedArticle item : items) {
            if (!mItems.contains(item)) {
                feedArticles.add(item);
            }
        }

        mItems.addAll(feedArticles);

        // Redraws every row, because the positions of the appended items are not tracked.
        notifyDataSetChanged();
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feed, parent, false);
        // The adapter is the click listener for every holder it creates, so all taps go through
        // onItemclick.
        return new FeedViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        holder.bindItem(mItems.get(position), mContext);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onItemclick(FeedArticle feedModel) {
        mOnFeedArticleClickListener.OnFeedArticleClick(feedModel);
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public interface OnFeedArticleClickListener {
        void OnFeedArticleClick(FeedArticle feedArticle);
    }

}
