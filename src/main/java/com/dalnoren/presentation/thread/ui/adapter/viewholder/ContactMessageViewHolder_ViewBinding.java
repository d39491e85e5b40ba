/*
 * Extends the base binding with the required message bubble; the superclass constructor fills the
 * shared fields first.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.thread.ui.components.MessageView;

public class ContactMessageViewHolder_ViewBinding extends ClickableViewHolder_ViewBinding {
  private ContactMessageViewHolder target;

  @UiThread
  public ContactMessageViewHolder_ViewBinding(ContactMessageViewHolder target, View source) {
    super(target, source);
    this.target = target;

    // This lookup is required: a layout without message_bubble makes binding throw instead of
    // leaving the field null.
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_bubble, "field 'messageView'", MessageView.class);
  }

  @Override
  public void unbind() {
    ContactMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;

    // This class's own field is cleared before the base fields, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
