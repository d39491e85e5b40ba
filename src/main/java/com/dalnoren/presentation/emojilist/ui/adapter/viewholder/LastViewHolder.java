/*
 * Provides a blank row: a plain View whose height is the menu_size dimension and whose clicks go
 * to a listener that does nothing.
 */
package com.dalnoren.presentation.emojilist.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.R;

public class LastViewHolder extends BaseViewHolder {

    public LastViewHolder(Context context) {
        // createView is static and needs only the context, so it can build the view before super
        // runs.
        super(createView(context), emojiSetItem -> {});
    }

    @Override
    public void updateView(EmojiSet emojiSetItem) {
        // Do nothing
    }

    private static View createView(Context context) {
        View emptyView = new View(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                context.getResources().getDimensionPixelSize(R.dimen.menu_size));
        emptyView.setLayoutParams(params);
        return emptyView;
    }
}
