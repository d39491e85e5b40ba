/*
 * Shows the emojis of one set as a five-column grid backed by an EmojiSetDetailAdapter. Every
 * constructor runs init to install the layout manager and adapter, and the public methods pass
 * items, the expandable flag and the click listener on to that adapter.
 */
package com.dalnoren.presentation.publicemojisets.ui.emojisetdetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.adapter.EmojiKeyboardAdapter;

import java.util.List;

public class EmojiSetDetail extends RecyclerView {

    private EmojiSetDetailAdapter adapter;

    public EmojiSetDetail(Context context) {
        super(context);
        init(context, null, 0);
    }

    public EmojiSetDetail(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public EmojiSetDetail(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyle) {
        // Turning off child clipping lets each emoji view draw outside its own cell.
        setClipChildren(false);
        // The column count is fixed at 5 and is not read from attrs.
        GridLayoutManager glm = new GridLayoutManager(context, 5);
        setLayoutManager(glm);

        adapter = new EmojiSetDetailAdapter();
        setAdapter(adapter);
    }

    /**
     * There is no null check here; a null list reaches the adapter, which ignores it.
     */
    public void setItems(@NonNull List<Emoji> items) {
        adapter.setItems(items);
    }

    /**
     * The flag is only read when a row is bound, so rows already on screen keep their current
     * setting until they are bound again.
     */
    public void setExpandable(boolean expandable) {
        adapter.setExpandable(expandable);
    }

    public void setEmojiClickListener(EmojiKeyboardAdapter.OnEmojiClickedListener emojiClickListener) {
        adapter.setEmojiClickListener(emojiClickListener);
    }
}
