/*
 * Holds the emojis shown by EmojiSetDetail and binds each one to an EmojiSetDetailViewHolder with
 * the current expandable flag. A click on a row passes that row's emoji to the optional click
 * listener. setItems replaces the list by first notifying removal of the old rows, then inserting
 * the new ones through addItems.
 */
package com.dalnoren.presentation.publicemojisets.ui.emojisetdetail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.adapter.EmojiKeyboardAdapter;
import com.dalnoren.presentation.shared.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EmojiSetDetailAdapter extends RecyclerView.Adapter<EmojiSetDetailViewHolder> {
    private final List<Emoji> items = new ArrayList<>();
    private boolean expandable = false;
    private EmojiKeyboardAdapter.OnEmojiClickedListener emojiClickListener;

    @Override public EmojiSetDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dashboard_emoji_detail, parent, false);
        return new EmojiSetDetailViewHolder(v);
    }

    @Override public void onBindViewHolder(EmojiSetDetailViewHolder holder, int position) {
        // The emoji is captured when the row is bound, so a click reports the emoji the row showed
        // at that bind.
        Emoji item = items.get(position);
        holder.bind(item, isExpandable());
        holder.itemView.setOnClickListener(v -> {
            if (emojiClickListener != null)
                emojiClickListener.onEmojiClicked(item);
        });
    }

    @Override public int getItemCount() {
        return items.size();
    }

    public void setItems(List<Emoji> items) {
        // A null list is ignored and the current emojis stay in place.
        if (items != null) {
            int prevCount = this.items.size();
            this.items.clear();
            // Removal is notified with the old count before the new rows are inserted from index
            // 0.
            notifyItemRangeRemoved(0, prevCount);
            addItems(items);
        }
    }

    public void addItems(@NonNull List<Emoji> items) {
        Utils.requireNonNull(items);
        int prevCount = this.items.size();
        this.items.addAll(items);
        // Start index is the old size, so new emojis are announced after the existing ones.
        notifyItemRangeInserted(prevCount, items.size());
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        // No change event is sent, so only rows bound after this call use the new value.
        this.expandable = expandable;
    }

    public void setEmojiClickListener(EmojiKeyboardAdapter.OnEmojiClickedListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }
}
