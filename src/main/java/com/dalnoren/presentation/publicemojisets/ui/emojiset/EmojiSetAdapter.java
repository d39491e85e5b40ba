/*
 * Adapts a list of emoji sets to a grid, adding one spacer row after the last set. getItemCount is
 * always the set count plus one, and getItemViewType marks that final position as LAST_ITEM, so
 * onCreateViewHolder builds an empty view as tall as the menu there and onBindViewHolder skips it.
 * Set rows are given a height equal to one column's share of the screen width. setItems, clear,
 * addItems, filterItems and updateEmojiSet change the shared items list and then send RecyclerView
 * the matching change events. Clicks report the set at the row's current position to the optional
 * Listener.
 */
package com.dalnoren.presentation.publicemojisets.ui.emojiset;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.publicemojisets.ui.emojiset.entity.EmojiSetWithCategory;
import com.dalnoren.presentation.shared.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EmojiSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types for getItemViewType: NORMAL_ITEM for a set row, LAST_ITEM only for the spacer
     * after the last set.
     */
    private static final int NORMAL_ITEM = 1;
    private static final int LAST_ITEM = 0;

    private Listener listener;
    private final int columnsCount, itemHeight, itemPadding;
    private final List<EmojiSetWithCategory> items = new ArrayList<>();
    /**
     * Kept so setItems and filterItems can scroll the list back to the top after changing it.
     */
    private final RecyclerView recyclerView;

    public EmojiSetAdapter(int columnsCount, EmojiSetList recyclerView) {
        this.columnsCount = columnsCount;
        this.recyclerView = recyclerView;
        // The row height is screen width divided by the column count, e.g. a 1080 px wide screen
        // with 3 columns gives 360 px rows.
        this.itemHeight = Utils.getScreenSize(recyclerView.getContext()).x / columnsCount;
        this.itemPadding =
            recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.emoji_set_item_padding);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The spacer gets its own view type, so a spacer view is never reused for a set row.
        if (viewType == LAST_ITEM) {
            holder = getLastViewHolder(parent.getContext());
        } else {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_white_background_set, parent, false);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) v.getLayoutParams();
            p.width = RecyclerView.LayoutParams.WRAP_CONTENT;
            p.height = itemHeight;
            v.setLayoutParams(p);
            v.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            holder = new EmojiSetViewHolder(v);
        }
        return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The last position is the spacer and has no entry in items, e.g. with 4 sets the count is
        // 5 and items.get(4) would be out of range.
        if (position == getItemCount() - 1) {
            return;
        }
        EmojiSetViewHolder holder = (EmojiSetViewHolder) viewHolder;
        holder.bind(items.get(position));

        holder.itemView.setOnClickListener(v -> {
            // The position is read again on click rather than captured at bind, because later
            // inserts and removals can shift the row; NO_POSITION means the row is being removed,
            // so the click is ignored.
            int adapterPosition = holder.getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION)
                listener.onClick(holder.itemView, items.get(adapterPosition));
        });
    }

    @Override public int getItemCount() {
        // The extra row is the spacer, so even an empty list reports a count of 1.
        return items.size() + 1;
    }

    @Override public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? LAST_ITEM : NORMAL_ITEM;
    }

    public interface Listener {
        void onClick(View v, EmojiSetWithCategory emojiSet);
    }

    public void setItems(@NonNull List<EmojiSetWithCategory> items) {
        Utils.requireNonNull(items);
        clear();
        addItems(items);
        // The spacer, shown alone before, would stay the anchor and keep the list at its end.
        recyclerView.scrollToPosition(0);
    }

    public void clear() {
        int prevCount = items.size();
        items.clear();
        // Uses the count from before clearing, so RecyclerView removes exactly those rows; the
        // spacer stays and moves to position 0.
        notifyItemRangeRemoved(0, prevCount);
    }

    public void addItems(@NonNull List<EmojiSetWithCategory> items) {
        Utils.requireNonNull(items);
        int prevCount = this.items.size();
        this.items.addAll(items);
        // New sets go in at the old size, which is where the spacer was, so the spacer ends up
        // after them again.
        notifyItemRangeInserted(prevCount, items.size());
    }

    public void filterItems(List<EmojiSetWithCategory> items) {
        Utils.requireNonNull(items);
        List<Integer> positionsToRemove = new ArrayList<>();
        List<Integer> positionToAdd = new ArrayList<>();

        // Collects the indices of shown sets that are missing from the new list; contains compares
        // by emoji set uuid through EmojiSetWithCategory.equals.
        for (int i = 0; i < this.items.size(); i++) {
            if (!items.contains(this.items.get(i)))
                positionsToRemove.add(i);
        }

        // Removes from the highest index down, so the indices still to be removed do not shift;
        // e.g. for indices [1, 3], index 3 goes first, then 1.
        for (int i = positionsToRemove.size() - 1; i >= 0; i--) {
            this.items.remove((int) positionsToRemove.get(i));
            notifyItemRemoved(positionsToRemove.get(i));
        }

        // Collects the indices, within the new list, of sets not yet shown; each one is inserted
        // at that same index.
        for (int i = 0; i < items.size(); i++) {
            if (!this.items.contains(items.get(i)))
                positionToAdd.add(i);
        }

        for (int position : positionToAdd) {
            if (position > items.size()) {
                this.items.add(items.get(position));
                notifyItemInserted(items.size() - 1);
            } else {
                this.items.add(position, items.get(position));
                notifyItemInserted(position);
            }
        }

        recyclerView.scrollToPosition(0);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void updateEmojiSet(EmojiSetWithCategory emojiSet) {
        // Finds the first shown set whose uuid matches and swaps in the new object; if no uuid
        // matches, nothing changes.
        String uuid = emojiSet.getEmojiSet().getUuid();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getEmojiSet().getUuid().equals(uuid)) {
                items.set(i, emojiSet);
                // Rebinds every visible row, not only the replaced one.
                notifyDataSetChanged();
                break;
            }
        }
    }

    // Empty spacer at the end of the list, as tall as the menu
    protected RecyclerView.ViewHolder getLastViewHolder(Context context) {
        View v = new View(context);
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            context.getResources().getDimensionPixelSize(R.dimen.menu_size));
        v.setLayoutParams(p);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
        // the spacer view.
        return new RecyclerView.ViewHolder(v) {
        };
    }
}
