/*
 * Fills the crop outline colour of an EmojiEditorImageView from its colour resource, resolved
 * through ContextCompat. The two shorter constructors only choose which context to use.
 */
package com.dalnoren.presentation.emojibuilder.ui.component;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.dalnoren.presentation.R;

public class EmojiEditorImageView_ViewBinding implements Unbinder {

    @UiThread
    public EmojiEditorImageView_ViewBinding(EmojiEditorImageView target) {
        this(target, target.getContext());
    }

    @Deprecated
    @UiThread
    public EmojiEditorImageView_ViewBinding(EmojiEditorImageView target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public EmojiEditorImageView_ViewBinding(EmojiEditorImageView target, Context context) {
        target.cropPathColor = ContextCompat.getColor(context, R.color.emoji_builder_crop_path);
    }

    /**
     * Nothing to release, because only a colour value was copied into the target.
     */
    @Override
    @CallSuper
    public void unbind() {

    }
}
