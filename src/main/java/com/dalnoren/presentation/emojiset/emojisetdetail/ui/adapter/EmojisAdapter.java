/*
 * Feeds a RecyclerView from an in-memory list of Emoji, inflating item_emoji for each row and
 * drawing a preview through EmojiAnimator. Items are only appended or cleared, and each change is
 * followed by the matching range notification so the list's indices stay in step with what the
 * RecyclerView holds. The adapter's one OnEmojiInteractionListener is handed to each holder on
 * bind, and a holder's click reports the Emoji it was last bound to.
 */
package com.dalnoren.presentation.emojiset.emojisetdetail.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojibuilder.entity.animations.EmojiAnimator;
import com.dalnoren.presentation.shared.component.EmojiView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EmojisAdapter extends RecyclerView.Adapter<EmojisAdapter.ViewHolder> {

    public interface OnEmojiInteractionListener {
        void onEmojiClick(Emoji item);
    }

    private List<Emoji> emojiList = new ArrayList<>();
    /**
     * May stay null; holders then ignore clicks.
     */
    private OnEmojiInteractionListener mListener;

    @Override
    public EmojisAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_emoji, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EmojisAdapter.ViewHolder holder, int position) {
        holder.setItem(emojiList.get(position));
        // The listener is copied into the holder on every bind, so a later setListener only
        // reaches rows once they are rebound.
        holder.setListener(mListener);
    }

    @Override
    public void onViewDetachedFromWindow(EmojisAdapter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.detached();
    }

    @Override
    public int getItemCount() {
        return emojiList.size();
    }

    public void setListener(OnEmojiInteractionListener listener) {
        this.mListener = listener;
    }

    public void addEmojis(Collection<Emoji> emojis) {
        // The start index is the old size: with 3 items and 2 added, rows 3 and 4 are reported as
        // inserted.
        int positionStart = emojiList.size();
        emojiList.addAll(emojis);
        notifyItemRangeInserted(positionStart, emojis.size());
    }

    public void addEmoji(Emoji emoji) {
        emojiList.add(emoji);
        notifyItemInserted(emojiList.size() - 1);
    }

    public void emptyList() {
        // The old size is read before the list is replaced: 5 items gives
        // notifyItemRangeRemoved(0, 5); an empty list notifies a range of 0.
        int positionStart = emojiList.size();
        emojiList = new ArrayList<>();
        notifyItemRangeRemoved(0, positionStart);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.emoji)
        EmojiView mEmoji;
        private Emoji mItem;
        private OnEmojiInteractionListener mListener;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void setImage(Emoji emoji) {
            EmojiAnimator.with(mEmoji).load(emoji).asPreview();
        }

        public void detached() {
        }

        public void setItem(Emoji item) {
            mItem = item;
            setImage(mItem);
        }

        public void setListener(OnEmojiInteractionListener listener) {
            mListener = listener;
        }

        @OnClick(R.id.emoji)
        public void onEmojiClicked() {
            // Guards clicks that arrive before any listener has been set.
            if (null != mListener) {
                mListener.onEmojiClick(mItem);
            }
        }
    }
}
