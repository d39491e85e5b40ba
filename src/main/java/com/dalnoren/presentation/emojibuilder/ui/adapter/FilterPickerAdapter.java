/*
 * Lists filters as preview rows, each with a name and a lock marker. Each row is an inflated
 * FilterPickerHolder whose preview image is requested from the editor for that filter. A click on
 * a row hands its filter to the optional selection listener. The row count is the size of the list
 * passed in.
 */
package com.dalnoren.presentation.emojibuilder.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojibuilder.entity.Filter;
import com.dalnoren.presentation.emojibuilder.ui.EmojiEditor;
import com.dalnoren.presentation.emojibuilder.ui.component.FilterPicker;
import com.dalnoren.presentation.shared.utils.Utils;

import java.util.List;

public class FilterPickerAdapter extends RecyclerView.Adapter {
    private List<Filter> items;
    private EmojiEditor editor;
    /**
     * May be null; clicks are then ignored.
     */
    private FilterPicker.OnFilterSelectedListener listener;

    public FilterPickerAdapter(@NonNull EmojiEditor editor,
                               @NonNull List<Filter> items,
                               FilterPicker.OnFilterSelectedListener listener) {
        this.editor = Utils.requireNonNull(editor);
        this.items = Utils.requireNonNull(items);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_preview, parent, false);
        return new FilterPickerHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Previews are requested from the editor on every bind, including when a row scrolled off
        // screen comes back.
        Filter item = items.get(position);
        if (holder instanceof FilterPickerHolder) {
            ((FilterPickerHolder)holder).bindFilter(editor, item);
            ((FilterPickerHolder)holder).setOnClickListener((v) -> {
                if (listener != null)
                    listener.onFilterSelected(item);
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
