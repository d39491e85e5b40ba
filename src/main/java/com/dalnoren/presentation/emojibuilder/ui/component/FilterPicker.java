/*
 * A vertical list of filters whose adapter is built from an editor, a filter list and a selection
 * listener passed to bind.
 */
package com.dalnoren.presentation.emojibuilder.ui.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dalnoren.presentation.emojibuilder.entity.Filter;
import com.dalnoren.presentation.emojibuilder.ui.EmojiEditor;
import com.dalnoren.presentation.emojibuilder.ui.adapter.FilterPickerAdapter;
import com.dalnoren.presentation.shared.utils.Utils;

import java.util.List;

public class FilterPicker extends RecyclerView {

    public FilterPicker(Context context) {
        super(context);
        init(context, null, 0);
    }

    public FilterPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FilterPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end lays items out from the bottom, so a short list sits against the
        // lower edge.
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
    }

    /**
     * editor and filters are checked for null, but the listener is not. Each call replaces the
     * previous adapter with a new one.
     */
    public void bind(@NonNull EmojiEditor editor, @NonNull List<Filter> filters, OnFilterSelectedListener listener) {
        Utils.requireNonNull(editor);
        Utils.requireNonNull(filters);
        FilterPickerAdapter adapter = new FilterPickerAdapter(editor, filters, listener);
        setAdapter(adapter);
    }

    /**
     * Callback handed to the adapter to report the filter the user picks.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(Filter filter);
    }
}
