/*
 * Connects MessageViewHolder's bubble field to the view with id message_bubble and releases it on
 * unbind. The layout must contain that view, or construction throws.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.thread.ui.components.MessageView;

public class MessageViewHolder_ViewBinding extends ClickableViewHolder_ViewBinding {
  private MessageViewHolder target;

  @UiThread
  public MessageViewHolder_ViewBinding(MessageViewHolder target, View source) {
    super(target, source);
    this.target = target;
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_bubble, "field 'messageView'", MessageView.class);
  }

  @Override
  public void unbind() {
    // Target is nulled on the first unbind, so a second call throws here.
    MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;

    // This class clears its own field first, then the superclass releases its bindings.
    super.unbind();
  }
}
