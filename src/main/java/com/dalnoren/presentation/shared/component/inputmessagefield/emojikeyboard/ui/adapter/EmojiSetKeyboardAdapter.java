/*
 * Drives the row of emoji-set tabs. Position 0 is a fixed recent entry shown by RecentViewHolder,
 * and each position i above 0 shows set i-1, so three sets give four items. Only one position is
 * checked at a time; binding paints each holder's checked state and installs a click handler that
 * moves the check, refreshes the old and new rows and reports the chosen set. getCheckedItem maps
 * the checked position back to its set, or to null for the recent entry.
 */
package com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiSetKeyboardAdapter extends RecyclerView.Adapter<EmojiSetViewHolder> {

    private static final int FIRST = 0;
    private static final int OTHER = 1;
    private List<EmojiSet> mList = new ArrayList<>();
    private OnChangeCheckedItemListener mListener;
    private int checkedItemPosition = FIRST;

    @Override
    public EmojiSetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_emoji_set_keyboard, parent, false);
        // Only position 0 has view type FIRST, so exactly one holder is a RecentViewHolder.
        return viewType == FIRST ? new RecentViewHolder(view) : new EmojiSetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EmojiSetViewHolder holder, int position) {
        holder.setChecked(checkedItemPosition == position);
        // The recent holder never stores a set, so a click on it reports null, matching
        // getCheckedItem for position 0.
        holder.setOnClickListener((emojiSet) -> {
            if (position != checkedItemPosition) {
                int oldPosition = checkedItemPosition;
                checkedItemPosition = position;
                // Both rows are rebound so the old one loses its highlight and the new one gains
                // it.
                notifyItemChanged(oldPosition);
                notifyItemChanged(checkedItemPosition);
                if (mListener != null) {
                    mListener.onChangedCheckedItem(emojiSet);
                }
            }
        });
        if (holder instanceof RecentViewHolder) {
            ((RecentViewHolder) holder).onBind();
        } else {
            holder.onBind(mList.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == FIRST ? FIRST : OTHER;
    }

    public void setEmojiSets(List<EmojiSet> emojiSets) {
        // The caller's list itself is kept, so clear() later empties that same list.
        this.mList = emojiSets;
        // Valid positions run from 0 to the set count. With 3 sets, a checked position of 5 falls
        // back to the recent entry, while 3 is kept.
        if (checkedItemPosition > emojiSets.size()) {
            checkedItemPosition = FIRST;
        }
        notifyDataSetChanged();
    }

    public void setOnChangedCheckedItemListener(OnChangeCheckedItemListener mListener) {
        this.mListener = mListener;
    }

    public EmojiSet getCheckedItem() {
        return checkedItemPosition == 0 ? null : mList.get(checkedItemPosition - 1);
    }

    public void clear() {
        mList.clear();
        checkedItemPosition = 0;
        notifyDataSetChanged();
    }

    public interface OnChangeCheckedItemListener {

        void onChangedCheckedItem(EmojiSet emojiSet);

    }
}
