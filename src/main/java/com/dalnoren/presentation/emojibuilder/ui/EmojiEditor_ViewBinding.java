/*
 * Fills EmojiEditor's package-visible defaultHeight from resources when ButterKnife binds it; only
 * the Context constructor does work, and unbind releases nothing.
 */
package com.dalnoren.presentation.emojibuilder.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.dalnoren.presentation.R;

public class EmojiEditor_ViewBinding implements Unbinder {
    @Deprecated
    @UiThread
    public EmojiEditor_ViewBinding(EmojiEditor target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public EmojiEditor_ViewBinding(EmojiEditor target, Context context) {
        Resources res = context.getResources();
        // getDimensionPixelSize yields whole pixels, which setScale then multiplies by the clamped
        // scale.
        target.defaultHeight = res.getDimensionPixelSize(R.dimen.big_emoji_default_height);
    }

    @Override
    @CallSuper
    public void unbind() {

    }
}
