/*
 * Shows one filter row: a preview bitmap, the filter's name, and a lock icon shown only for locked
 * filters; clicks go to the whole row view.
 */
package com.dalnoren.presentation.emojibuilder.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojibuilder.entity.Filter;
import com.dalnoren.presentation.emojibuilder.ui.EmojiEditor;

public class FilterPickerHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.preview)
    ImageView preview;
    @BindView(R.id.lock)
    ImageView lock;
    @BindView(R.id.name)
    TextView name;

    public FilterPickerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void bindFilter(EmojiEditor editor, Filter filter) {
        // The editor renders the preview from the filter's inner filter value.
        preview.setImageBitmap(editor.getFilterPreview(filter.getFilter()));
        name.setText(filter.getName());
        setLocked(filter.isLocked());
    }

    /**
     * Only changes visibility; unlike the animation row, no lock state is stored here.
     */
    public void setLocked(boolean locked) {
        lock.setVisibility(locked ? View.VISIBLE : View.GONE);
    }
}
