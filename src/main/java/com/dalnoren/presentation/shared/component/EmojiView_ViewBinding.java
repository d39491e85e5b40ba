/*
 * Connects an EmojiView to the child views of its inflated layout, resolves its margin dimension
 * in pixels, and can later clear those view references.
 */
package com.dalnoren.presentation.shared.component;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

import sk.bradedor.android.widget.animatedimageview.AnimatedImageView;

public class EmojiView_ViewBinding implements Unbinder {
    private EmojiView target;

    @UiThread
    public EmojiView_ViewBinding(EmojiView target) {
        // Looks the views up inside the target itself.
        this(target, target);
    }

    @UiThread
    public EmojiView_ViewBinding(EmojiView target, View source) {
        this.target = target;

        // Each lookup needs a view with that id and type under source; findRequiredViewAsType
        // throws if the view is absent or of another type, naming the field in the message.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.emoji_image, "field 'imageView'", AnimatedImageView.class);
        target.statusTopRight = Utils.findRequiredViewAsType(source, R.id.status_top_right, "field 'statusTopRight'", ImageView.class);
        target.statusBottomRight = Utils.findRequiredViewAsType(source, R.id.status_bottom_right, "field 'statusBottomRight'", ImageView.class);
        Context context = source.getContext();
        target.margin = context.getResources().getDimensionPixelSize(R.dimen.large_margin);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmojiView target = this.target;
        // A second unbind throws instead of passing silently. Only the view references are
        // cleared; the int margin keeps its value.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.statusTopRight = null;
        target.statusBottomRight = null;
    }
}
