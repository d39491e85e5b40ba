/*
 * Shared base for the set-list holders: it binds views, sends row clicks to a listener along with
 * the set last bound, and redraws through the subclass's updateView only when the bound set
 * changes in the compared fields.
 */
package com.dalnoren.presentation.emojilist.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalnoren.domain.entity.EmojiSet;

import org.jetbrains.annotations.NotNull;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

    private EmojiSet mEmojiSet;
    private BaseViewHolder.OnItemClickListener mOnItemClickListener;

    public BaseViewHolder(View itemView, @NotNull OnItemClickListener onItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        mOnItemClickListener = onItemClickListener;
    }

    public void bindItem(EmojiSet emojiSetItem) {
        // Only uuid, name and emoji count are compared, so a set that differs just in likes,
        // status or icon URL leaves the stored set in place and is not redrawn.
        if (mEmojiSet == null ||
                !mEmojiSet.getUuid().equals(emojiSetItem.getUuid()) ||
                !mEmojiSet.getName().equals(emojiSetItem.getName()) ||
                mEmojiSet.getEmojiCount() != emojiSetItem.getEmojiCount()) {
            mEmojiSet = emojiSetItem;
            updateView(emojiSetItem);
        }
    }

    public abstract void updateView(EmojiSet emojiSetItem);

    @Override
    public void onClick(View v) {
        // Passes null if the row is clicked before any bindItem call.
        mOnItemClickListener.onItemClick(mEmojiSet);
    }

    public interface OnItemClickListener {
        void onItemClick(EmojiSet emojiSetItem);
    }
}
