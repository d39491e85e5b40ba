/*
 * Feeds Emoji items to the RecyclerView of the emoji keyboard grid. Each row inflates item_emoji
 * into an EmojiViewHolder, binds the emoji at its position and calls the holder's onUnbind when
 * the view is detached. Every holder gets the adapter's fixed relay listener, which forwards
 * clicks to the most recently set outer listener. The list grows only through addEmojis and
 * addEmoji, empties only through clearEmojis, and each of these sends the matching range
 * notification.
 */
package com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.presentation.R;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EmojiKeyboardAdapter extends RecyclerView.Adapter<EmojiKeyboardAdapter.ViewHolder> {

    private List<Emoji> mList = new ArrayList<>();
    private OnEmojiClickedListener mEmojiListener;
    /**
     * Each holder receives this relay at creation, so a listener set or replaced later still gets
     * clicks from existing holders; while no outer listener is set, clicks are dropped.
     */
    private OnEmojiClickedListener mListener = new OnEmojiClickedListener() {

        @DebugLog
        @Override
        public void onEmojiClicked(Emoji emoji) {
            if (mEmojiListener != null) {
                mEmojiListener.onEmojiClicked(emoji);
            }
        }
    };

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_emoji, parent, false);
        return new EmojiViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(mList.get(position));
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onUnbind();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnEmojiClickedListener(OnEmojiClickedListener onEmojiClickedListener) {
        mEmojiListener = onEmojiClickedListener;
    }

    public void addEmojis(Collection<Emoji> emojis) {
        // Size is read before addAll so the notified range starts at the first new item; with 10
        // existing emojis and 4 added, positions 10 to 13 are inserted.
        int oldSize = mList.size();
        mList.addAll(emojis);
        notifyItemRangeInserted(oldSize, emojis.size());
    }

    public void clearEmojis() {
        // Read before clear, since afterwards the removal range would be empty.
        int size = mList.size();
        mList.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addEmoji(Emoji entity) {
        mList.add(entity);
        notifyItemInserted(mList.size() - 1);
    }

    public interface OnEmojiClickedListener {
        void onEmojiClicked(Emoji emoji);
    }

    /**
     * Base holder type that lets the adapter call onBind on every bind and onUnbind when the view
     * leaves the window.
     */
    public abstract static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBind(Emoji entity);

        public abstract void onUnbind();

    }

}
