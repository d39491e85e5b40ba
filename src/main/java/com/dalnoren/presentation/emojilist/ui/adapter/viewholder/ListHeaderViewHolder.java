/*
 * Holds a header row whose text is set directly; binding a set draws nothing and clicks are
 * ignored.
 */
package com.dalnoren.presentation.emojilist.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dalnoren.domain.entity.EmojiSet;

public class ListHeaderViewHolder extends BaseViewHolder {

    public ListHeaderViewHolder(View view) {
        super(view, emojiSetItem -> {});
    }

    /**
     * itemView must be a TextView, or the cast throws ClassCastException.
     */
    public void setText(String text) {
        ((TextView) itemView).setText(text);
    }

    @Override
    public void updateView(EmojiSet emojiSetItem) {

    }
}
