/*
 * Lays out set items in a vertical grid where any position the adapter reports as a title fills a
 * whole row and every other item takes a single column.
 */
package com.dalnoren.presentation.emojilist.ui.adapter.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.dalnoren.presentation.emojilist.ui.adapter.EmojiListOwnItemsAdapter;

public class SetsLayoutManager extends GridLayoutManager {

    public SetsLayoutManager(Context context, int spanCount, EmojiListOwnItemsAdapter adapter) {
        super(context, spanCount, LinearLayoutManager.VERTICAL, false);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 3 spans a title takes all 3, so the items after it start on a new row.
                if (adapter.isTitle(position)) return getSpanCount();
                return 1;
            }
        });
    }
}
