/*
 * Sets up a RecyclerView as a three-column grid backed by an EmojiSetAdapter, then passes the list
 * operations on to that adapter. Every constructor calls init, so the layout manager and adapter
 * exist however the view is created. The same column count goes to the grid and to the adapter,
 * which uses it to size rows.
 */
package com.dalnoren.presentation.publicemojisets.ui.emojiset;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dalnoren.presentation.publicemojisets.ui.emojiset.entity.EmojiSetWithCategory;
import com.dalnoren.presentation.shared.utils.Utils;

import java.util.List;

public class EmojiSetList extends RecyclerView {
    private static final int COLUMN_COUNT = 3;

    private EmojiSetAdapter adapter;

    public EmojiSetList(Context context) {
        super(context);
        init(context, null, 0);
    }

    public EmojiSetList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public EmojiSetList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyle) {
        // COLUMN_COUNT also goes to the adapter for its row-height calculation, so the number of
        // grid columns and the row size stay in step.
        GridLayoutManager glm = new GridLayoutManager(context, COLUMN_COUNT);
        setLayoutManager(glm);

        // The adapter gets this view so it can read the context for sizes and scroll back to the
        // top after setItems or filterItems.
        adapter = new EmojiSetAdapter(COLUMN_COUNT, this);
        setAdapter(adapter);
    }

    public void setItems(@NonNull List<EmojiSetWithCategory> items) {
        Utils.requireNonNull(items);
        adapter.setItems(items);
    }

    public void addItems(@NonNull List<EmojiSetWithCategory> items) {
        Utils.requireNonNull(items);
        adapter.addItems(items);
    }

    public void setListener(EmojiSetAdapter.Listener listener) {
        adapter.setListener(listener);
    }

    /**
     * Only the sets are removed; the adapter's spacer row stays.
     */
    public void clearEmojiSets() {
        adapter.clear();
    }

    public void filterItems(@NonNull List<EmojiSetWithCategory> items) {
        Utils.requireNonNull(items);
        adapter.filterItems(items);
    }

    /**
     * Matches by the set's uuid and does nothing when no shown set matches.
     */
    public void updateEmojiSet(EmojiSetWithCategory emojiSet) {
        adapter.updateEmojiSet(emojiSet);
    }
}
