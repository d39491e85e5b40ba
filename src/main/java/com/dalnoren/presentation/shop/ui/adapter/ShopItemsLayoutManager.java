/*
 * Grid layout for the shop list in which item rows take one column, while headers, progress rows
 * and empty or error rows span the full width, decided per position by asking the adapter's
 * isEmojiSet.
 */
package com.dalnoren.presentation.shop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class ShopItemsLayoutManager extends GridLayoutManager {

    public ShopItemsLayoutManager(final Context context, final int spanCount, final EmojiShopAdapter emojiShopAdapter) {
        super(context, spanCount);

        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                return emojiShopAdapter.isEmojiSet(position) ? 1 : spanCount;
            }
        });
    }
}
