/*
 * Lists emoji sets as single-choice checkable rows, with an optional "add new set" row at position
 * 0. checkedPosition holds the one selected row as an adapter position, so it includes the one-row
 * offset when the add row is shown. A tap on a row reaches mCheckedChange, which turns the set
 * into a list index. checkedChanged then moves the selection, refreshes the affected rows and
 * tells the outer listener. getChecked reverses the offset to return the selected set.
 */
package com.dalnoren.presentation.emoji.newemoji.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class NewEmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int EMOJI_SET_WITH_CHECKBOX = 0;
    private static final int ADD_NEW_SET = 1;
    private static final int EMOJI_SET_WITH_CHECKBOX_WITHOUT_DIVIDER = 2;
    private static final int ADD_NEW_SET_WITHOUT_DIVIDER = 3;

    private boolean isWithNewSet;

    /**
     * Turns the tapped set into its list index with indexOf, which uses EmojiSet equality;
     * checkedChanged adds the header offset back.
     */
    private OnCheckedChangeListener mCheckedChange = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChange(boolean isChecked, EmojiSet emojiSet) {
            checkedChanged(isChecked, mEmojiSets.indexOf(emojiSet));
        }
    };
    /**
     * True only while onBindViewHolder sets a row's checked state. If that call fires the
     * checked-change callback, checkedChanged ignores it rather than treating a redraw as a new
     * selection.
     */
    private boolean onBind;
    /**
     * -1 means nothing is selected.
     */
    private int checkedPosition = -1;
    private EmojiSetInteractionListener mListener;

    private List<EmojiSet> mEmojiSets = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Both add-row types use the same layout. The variant without a divider is used when it is
        // the only row.
        if (viewType == ADD_NEW_SET) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_emoji_set, parent, false);
            holder = new NewSetViewHolder(view);
        } else if (viewType == ADD_NEW_SET_WITHOUT_DIVIDER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_emoji_set, parent, false);
            holder = new NewSetViewHolder(view);
            ((NewSetViewHolder) holder).setDividerVisible(false);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_set_new_emoji, parent, false);
            holder = new EmojiSetViewHolder(view, mCheckedChange);
            if (viewType == EMOJI_SET_WITH_CHECKBOX_WITHOUT_DIVIDER) {
                ((EmojiSetViewHolder) holder).setDividerVisible(false);
            }
        }
        return holder;
    }

    // Maps an adapter position to a list index, skipping the "add new set" row when shown
    private int calculatePosition(int position) {
        if (isWithNewSet) {
            return position - 1 < 0 ? 0 : position - 1;
        } else {
            return position;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmojiSetViewHolder) {
            ((EmojiSetViewHolder) holder).onBind(mEmojiSets.get(calculatePosition(position)));
            this.onBind = true;
            ((EmojiSetViewHolder) holder).setChecked(position == checkedPosition);
            this.onBind = false;
        }

        if (holder instanceof NewSetViewHolder) {
            ((NewSetViewHolder) holder).setListener(mListener);
        }
    }


    private void checkedChanged(boolean isChecked, int position) {
        if (!onBind) {
            // Callers pass a list index. With the add row shown, index 1 becomes adapter position
            // 2.
            if (isWithNewSet) {
                position += 1;
            }
            if (isChecked) {
                // When another row is already selected, that old row is refreshed too so it
                // redraws unchecked, which keeps the selection to one row.
                if (checkedPosition != -1) {
                    int oldPosition = checkedPosition;
                    checkedPosition = position;
                    notifyItemChanged(oldPosition);
                    notifyItemChanged(checkedPosition);
                } else {
                    checkedPosition = position;
                    notifyItemChanged(checkedPosition);
                }
            } else {
                // Unchecking clears the selection entirely and redraws the previously checked row.
                int oldPosition = checkedPosition;
                checkedPosition = -1;
                notifyItemChanged(oldPosition);
            }
            if (mListener != null) {
                mListener.onChecked(isChecked);
            }
        }
    }

    public EmojiSet getChecked() {
        // For example, with the add row and checkedPosition 2, this returns list item 1. When
        // checkedPosition is -1, the position is out of range and the result is null.
        int position = isWithNewSet ? checkedPosition - 1 : checkedPosition;
        return position >= 0 && position < mEmojiSets.size() ? mEmojiSets.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // With the add row and two sets there are 3 rows: 0 is ADD_NEW_SET, 1 is
        // EMOJI_SET_WITH_CHECKBOX and 2, the last, is EMOJI_SET_WITH_CHECKBOX_WITHOUT_DIVIDER.
        if (isWithNewSet && position == 0) {
            if (getItemCount() == 1) {
                return ADD_NEW_SET_WITHOUT_DIVIDER;
            } else {
                return ADD_NEW_SET;
            }
        }
        return position == getItemCount() - 1 ? EMOJI_SET_WITH_CHECKBOX_WITHOUT_DIVIDER : EMOJI_SET_WITH_CHECKBOX;
    }

    @Override
    public long getItemId(int position) {
        // The add row always gets id 0. Set rows use their uuid's hash code.
        return isWithNewSet && position == 0 ? 0 : mEmojiSets.get(calculatePosition(position)).getUuid().hashCode();
    }

    @Override
    public int getItemCount() {
        return isWithNewSet ? mEmojiSets.size() + 1 : mEmojiSets.size();
    }

    public void setEmojiSet(List<EmojiSet> emojiSets) {
        Timber.d("Add %d emoji sets to list", emojiSets.size());
        // Keeps the given list itself, so later addEmojiSet calls append to that same list.
        mEmojiSets = emojiSets;
        notifyDataSetChanged();
    }

    public void setListener(EmojiSetInteractionListener listener) {
        this.mListener = listener;
    }

    /**
     * Takes a list index, not an adapter position, and selects it as if the user had checked it,
     * including the listener call.
     */
    public void setSelectEmojiSet(int position) {
        checkedChanged(true, position);
    }

    public void setSelectEmojiSet(EmojiSet emojiSet) {
        int position = findPositionByEntity(emojiSet);
        if (position >= 0) {
            setSelectEmojiSet(position);
        }
    }

    public EmojiSet getSelected() {
        return getChecked();
    }

    /**
     * Matches by uuid rather than object equality and returns a list index, or -1 when absent.
     */
    private int findPositionByEntity(EmojiSet emojiSet) {
        for (int i = 0; i < mEmojiSets.size(); i++) {
            if (mEmojiSets.get(i).getUuid().equals(emojiSet.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the list index of the appended set. With the add row shown, its adapter position is
     * one higher.
     */
    public int addEmojiSet(EmojiSet emojiSet) {
        mEmojiSets.add(emojiSet);
        return mEmojiSets.size() - 1;
    }


    /**
     * Shifts every set row by one position and changes the offset that checkedChanged and
     * getChecked apply.
     */
    public void setWithNewSet(boolean withNewSet) {
        isWithNewSet = withNewSet;
    }

    public interface EmojiSetInteractionListener {
        void onChecked(boolean isChecked);

        void onAddSetClick();
    }

    public interface OnCheckedChangeListener {
        void onCheckedChange(boolean isChecked, EmojiSet emojiSet);
    }

}
