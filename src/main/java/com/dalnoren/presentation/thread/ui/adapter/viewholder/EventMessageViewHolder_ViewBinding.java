/*
 * Binds and clears the single required event text view. It extends no other binding, because
 * EventMessageViewHolder is not a ClickableViewHolder.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

public class EventMessageViewHolder_ViewBinding implements Unbinder {
  private EventMessageViewHolder target;

  @UiThread
  public EventMessageViewHolder_ViewBinding(EventMessageViewHolder target, View source) {
    this.target = target;

    // Binding throws if the layout lacks event_message.
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.event_message, "field 'mMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventMessageViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessage = null;
  }
}
