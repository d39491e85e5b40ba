/*
 * Shows the user's purchased emoji sets as one uniform list of gray item rows, followed by a
 * single trailing row. setItems replaces the list and refreshes everything. The view type, binding
 * and count all treat the last position as the trailing row and every other position as an index
 * into the list.
 */
package com.dalnoren.presentation.emojilist.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.emojilist.ui.adapter.viewholder.BaseViewHolder;
import com.dalnoren.presentation.emojilist.ui.adapter.viewholder.PurchasedSetViewHolder;

import java.util.List;

public class EmojiListPurchasedItemsAdapter extends EmojiListItemsAdapter {
    /**
     * Must stay distinct from TYPE_LAST_ITEM.
     */
    private static final int TYPE_NORMAL = 986;
    private List<EmojiSet> mItems;

    public EmojiListPurchasedItemsAdapter(int itemHeight, int itemsPadding, OnItemClickListener onItemClickListener) {
        super(itemHeight, itemsPadding, onItemClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == getItemCount() - 1) {
            type = TYPE_LAST_ITEM;
        } else {
            type = TYPE_NORMAL;
        }
        return type;
    }

    @Override
    public boolean isTitle(int position) {
        // Only the trailing row counts as a title, since this list has no headers.
        return position == getItemCount() - 1;
    }

    @Override
    public int getSetsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder viewHolder = null;
            if (viewType == TYPE_LAST_ITEM) {
                viewHolder = getLastViewHolder(parent.getContext());
            } else {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View itemView = createGrayItemView(inflater, parent);
                viewHolder = new PurchasedSetViewHolder(itemView, this);
            }
            return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Example: with 3 sets there are 4 rows; rows 0-2 bind sets 0-2 and row 3 is skipped.
        if (position != getItemCount() - 1) {
            PurchasedSetViewHolder setViewHolder = (PurchasedSetViewHolder) holder;
            EmojiSet emojiSet = mItems.get(position);
            setViewHolder.bindItem(emojiSet);
        }
    }

    @Override
    public int getItemCount() {
        // Needs setItems to have supplied a non-null list before the RecyclerView asks for the
        // count, whereas getSetsCount accepts a null list.
        return mItems.size() + 1;
    }

    public void setItems(List<EmojiSet> items) {
        mItems = items;
        notifyDataSetChanged();
    }

}
