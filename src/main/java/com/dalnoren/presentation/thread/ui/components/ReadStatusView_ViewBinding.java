/*
 * Wires a ReadStatusView's fields to its inflated children. The constructor looks up each child by
 * id and fails if one is missing or has the wrong type, and unbind sets those fields back to null.
 * A second unbind throws, because the first one clears target.
 */
package com.dalnoren.presentation.thread.ui.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;

public class ReadStatusView_ViewBinding implements Unbinder {
    private ReadStatusView target;

    @UiThread
    public ReadStatusView_ViewBinding(ReadStatusView target) {
        // The view itself serves as the source of its child views.
        this(target, target);
    }

    @UiThread
    public ReadStatusView_ViewBinding(ReadStatusView target, View source) {
        this.target = target;

        target.statusView = Utils.findRequiredViewAsType(source, R.id.hidden_avatars, "field 'statusView'", ImageView.class);
        // The list order, avatar0 to avatar2, is the slot order that redrawRead fills.
        target.avatarViews = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.avatar0, "field 'avatarViews'", CircularImageView.class),
                Utils.findRequiredViewAsType(source, R.id.avatar1, "field 'avatarViews'", CircularImageView.class),
                Utils.findRequiredViewAsType(source, R.id.avatar2, "field 'avatarViews'", CircularImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadStatusView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.avatarViews = null;
    }
}
