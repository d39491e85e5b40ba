/*
 * Holds the list of feed articles behind a RecyclerView, inflating one preview row per item and
 * binding it through NewsViewHolder. Each add or clear method changes the list and then sends the
 * matching insert or remove notification, so the list and the notifications stay in step. Row taps
 * are passed to an optional listener.
 */
package com.dalnoren.presentation.news.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.domain.entity.FeedArticle;
import com.dalnoren.presentation.R;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {

    private final List<FeedArticle> items = new ArrayList<>();
    private OnItemClickedListener onItemClickedListener;

    @DebugLog
    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_article_preview, parent, false);
        return new NewsViewHolder(view);
    }

    @DebugLog
    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        FeedArticle item = items.get(position);

        holder.bind(item);
        // The item is captured at bind time, but the listener field is read at click time. A
        // listener set after binding still gets the click, and with none set, taps are ignored.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickedListener != null)
                onItemClickedListener.onItemClickedListener(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void add(FeedArticle item) {
        items.add(item);
        // After the add, the new item sits at the last index; for example, index 3 when the list
        // grows to 4.
        notifyItemInserted(getItemCount() - 1);
    }

    public void add(int pos, FeedArticle item) {
        // Valid positions run from 0 to the current size. A larger one makes ArrayList throw
        // before any notification is sent.
        items.add(pos, item);
        notifyItemInserted(pos);
    }

    @DebugLog
    public void add(Collection<FeedArticle> items) {
        // The count is taken before adding so the range starts at the old end: 10 items plus 5
        // gives an insertion at 10 with length 5.
        int oldCount = getItemCount();

        this.items.addAll(items);
        notifyItemRangeInserted(oldCount, items.size());
    }

    public void clear() {
        // Read before clearing, because afterwards the size is 0 and the removal range would be
        // empty.
        int oldCount = getItemCount();

        items.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public interface OnItemClickedListener {
        void onItemClickedListener(FeedArticle item);
    }

}
