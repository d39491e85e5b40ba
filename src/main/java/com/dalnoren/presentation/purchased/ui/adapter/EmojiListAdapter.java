/*
 * Keeps an append-only list of emoji sets for a RecyclerView and hands each row to an
 * EmojiSetViewHolder, which it builds with the adapter's listener. The last position gets its own
 * view type so its row can take a bottom margin and hide its divider. After each append, and when
 * a listener is set, the adapter compares the list size with the last count it reported and calls
 * onChangeCount only when they differ.
 */
package com.dalnoren.presentation.purchased.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class EmojiListAdapter extends RecyclerView.Adapter<EmojiSetViewHolder> {

    /**
     * View type returned by getItemViewType for the final position, so onCreateViewHolder can
     * style that row differently.
     */
    private static final int LAST = 1;
    private static final int OTHER = 0;

    private List<EmojiSet> mEmojiSets;
    private EmojiListInteractionListener mListener;
    /**
     * Size last reported through onChangeCount; it starts at 0, so an empty list is never
     * reported.
     */
    private int countEmojiSets;

    /**
     * The given list is used directly, not copied, so addEmojiSets appends into it and it must be
     * mutable.
     */
    public EmojiListAdapter(List<EmojiSet> emojiSets) {
        mEmojiSets = emojiSets;
    }

    public EmojiListAdapter() {
        mEmojiSets = new ArrayList<>();
    }

    @Override
    public EmojiSetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_emoji_list, parent, false);
        // The last row gets a bottom margin of menu_size pixels; the cast relies on inflating with
        // the parent, which gives RecyclerView layout params.
        if (viewType == LAST) {
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) view.getLayoutParams();
            params.setMargins(0, 0, 0,
                    view.getResources().getDimensionPixelSize(R.dimen.menu_size));
            view.setLayoutParams(params);
        }
        // Each holder keeps the listener that is set at the moment it is created.
        EmojiSetViewHolder holder = new EmojiSetViewHolder(view, mListener);
        if (viewType == LAST) {
            holder.setDividerVisible(false);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(EmojiSetViewHolder holder, int position) {
        holder.onBind(mEmojiSets.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return position == (getItemCount() - 1) ?
                LAST :
                OTHER;
    }

    public void addEmojiSets(List<EmojiSet> emojiSets) {
        Timber.d("Add %d emoji sets to list", emojiSets.size());
        // The old size is read before addAll so the insert range starts at the first new row: with
        // 3 items and 2 added, rows 3 and 4 are announced.
        int lastPosition = mEmojiSets.size();
        mEmojiSets.addAll(emojiSets);
        notifyItemRangeInserted(lastPosition, emojiSets.size());
        changeCountCheck();
    }

    private void changeCountCheck() {
        // Reports only when a listener exists and the size has changed, so with the count at 5
        // another call at size 5 stays silent.
        if (mListener != null && mEmojiSets.size() != countEmojiSets) {
            countEmojiSets = mEmojiSets.size();
            mListener.onChangeCount(countEmojiSets);
        }
    }

    @Override
    public int getItemCount() {
        return mEmojiSets.size();
    }

    /**
     * Calls changeCountCheck so a listener set after items were added still gets the current
     * count.
     */
    public void setListener(EmojiListInteractionListener listener) {
        mListener = listener;
        changeCountCheck();
    }

    /**
     * Swaps in a new list rather than clearing the old one, so a list passed to the constructor is
     * left untouched.
     */
    public void emptyList() {
        mEmojiSets = new ArrayList<>();
        notifyDataSetChanged();
    }

    public interface EmojiListInteractionListener {
        void onClick(EmojiSet item);
        void onChangeCount(int counter);
    }
}
