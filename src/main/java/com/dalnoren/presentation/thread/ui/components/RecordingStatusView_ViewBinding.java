/*
 * Binds a RecordingStatusView. The constructor finds the four required child views by id, then
 * copies colors, pixel dimensions and a string from resources into plain fields once, at bind
 * time. unbind clears the view fields and throws if called twice.
 */
package com.dalnoren.presentation.thread.ui.components;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

public class RecordingStatusView_ViewBinding implements Unbinder {
    private RecordingStatusView target;

    @UiThread
    public RecordingStatusView_ViewBinding(RecordingStatusView target) {
        // The view itself serves as the source of its children.
        this(target, target);
    }

    @UiThread
    public RecordingStatusView_ViewBinding(RecordingStatusView target, View source) {
        this.target = target;

        target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
        target.hintView = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hintView'", TextView.class);
        target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", TextSwitcher.class);
        // Resources come from the source view's context, so its theme and configuration decide the
        // colors and sizes.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.colorText = ContextCompat.getColor(context, R.color.text);
        target.colorWhite = ContextCompat.getColor(context, R.color.white);
        // Dimensions become whole pixels here; pause later uses them as padding.
        target.marginSmall = res.getDimensionPixelSize(R.dimen.small_margin);
        target.marginLarge = res.getDimensionPixelSize(R.dimen.large_margin);
        target.hint = res.getString(R.string.hint_cancel_recording);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordingStatusView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Colors, sizes and the hint string stay in place; only the view references are dropped.
        target.iconView = null;
        target.timeView = null;
        target.hintView = null;
        target.switcher = null;
    }
}
