/*
 * Fills ClickableViewHolder's view and resource fields from an inflated row, and unbind clears the
 * view fields again. The optional lookups return null when the layout lacks the id, matching the
 * @Nullable fields. Subclass bindings call this constructor first and chain to this unbind last.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.thread.ui.components.ReadStatusView;

public class ClickableViewHolder_ViewBinding implements Unbinder {
  private ClickableViewHolder target;

  @UiThread
  public ClickableViewHolder_ViewBinding(ClickableViewHolder target, View source) {
    this.target = target;

    target.statusView = Utils.findOptionalViewAsType(source, R.id.status, "field 'statusView'", ReadStatusView.class);
    target.scheduledView = Utils.findOptionalViewAsType(source, R.id.scheduled_view, "field 'scheduledView'", FrameLayout.class);
    target.scheduledTimeView = Utils.findOptionalViewAsType(source, R.id.scheduled_time, "field 'scheduledTimeView'", TextView.class);
    // Uses plain findViewById, so a missing created-at layout also yields null, without a type
    // check.
    target.createdAtLayout = source.findViewById(R.id.created_at_layout);
    target.createAtView = Utils.findOptionalViewAsType(source, R.id.created_at, "field 'createAtView'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resources are read once per binding, and unbind does not reset these two fields.
    target.expandDuration = res.getInteger(R.integer.expand_collapse_time_ms);
    target.dateFormat = res.getString(R.string.scheduled_message_date);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickableViewHolder target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.scheduledView = null;
    target.scheduledTimeView = null;
    target.createdAtLayout = null;
    target.createAtView = null;
  }
}
