/*
 * Shared base for the emoji set list adapters. It builds header, gray and white item views with a
 * common height and spacing, creates the holder for the trailing last row, and relays item clicks.
 * Each view holder gets the adapter itself as its click listener, and onItemClick passes the
 * chosen EmojiSet on to the listener given to the constructor. Subclasses choose view types,
 * binding and counts, and report titles and set totals through the two abstract methods.
 */
package com.dalnoren.presentation.emojilist.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojilist.ui.adapter.viewholder.BaseViewHolder;
import com.dalnoren.presentation.emojilist.ui.adapter.viewholder.LastViewHolder;

public abstract class EmojiListItemsAdapter extends RecyclerView.Adapter<BaseViewHolder> implements BaseViewHolder.OnItemClickListener {

    /**
     * Shared by subclasses for the trailing row; their own view type constants must differ from
     * it.
     */
    static final int TYPE_LAST_ITEM = 508;
    int mItemHeight;
    private int mItemsPadding;
    private OnItemClickListener mOnItemClickListener;

    public EmojiListItemsAdapter(int itemHeight, int itemsPadding, OnItemClickListener onItemClickListener) {
        mItemHeight = itemHeight;
        // Half the requested spacing is stored so that each neighbour contributes one half: with
        // itemsPadding 16, every gray item gets 8 on each side, and two stacked items end up 16
        // apart.
        mItemsPadding = itemsPadding / 2;
        mOnItemClickListener = onItemClickListener;
    }

    protected View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_emoji_set_list_header, parent, false);
        // The header's top padding is the full spacing (8 * 2 = 16 in that example), with none at
        // the bottom, since the item that follows supplies its own half.
        view.setPadding(mItemsPadding, mItemsPadding * 2, mItemsPadding, 0);
        return view;
    }

    protected View createGrayItemView(LayoutInflater inflater, ViewGroup parent) {
        View grayView = inflater.inflate(R.layout.item_gray_background_set, parent, false);
        // The cast holds because inflating against the RecyclerView parent yields
        // RecyclerView.LayoutParams, which extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) grayView.getLayoutParams();
        layoutParams.height = mItemHeight;
        layoutParams.bottomMargin = mItemsPadding;
        layoutParams.topMargin = mItemsPadding;
        layoutParams.rightMargin = mItemsPadding;
        layoutParams.leftMargin = mItemsPadding;
        grayView.setLayoutParams(layoutParams);
        return grayView;
    }

    protected View createWhiteItemView(LayoutInflater inflater, ViewGroup parent) {
        View whiteView = inflater.inflate(R.layout.item_white_background_set, parent, false);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) whiteView.getLayoutParams();
        layoutParams.height = mItemHeight;
        whiteView.setLayoutParams(layoutParams);
        // White items use inner padding instead of margins, so the view itself touches its
        // neighbours while its content is inset by the half spacing.
        whiteView.setPadding(mItemsPadding, mItemsPadding, mItemsPadding, mItemsPadding);
        return whiteView;
    }

    @Override
    public void onItemClick(EmojiSet emojiSet) {
        mOnItemClickListener.onItemClick(emojiSet);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Overridable hook for creating the trailing row's holder.
     */
    protected BaseViewHolder getLastViewHolder(Context context) {
        return new LastViewHolder(context);
    }

    public abstract boolean isTitle(int position);

    public abstract int getSetsCount();

    public interface OnItemClickListener {
        void onItemClick(EmojiSet emojiSet);
    }
}
