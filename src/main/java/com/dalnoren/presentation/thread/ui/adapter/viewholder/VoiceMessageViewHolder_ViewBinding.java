/*
 * Attaches a voice-message row's MessageView to its holder. The parent binding runs first, then
 * the required message bubble is looked up as a MessageView. unbind clears that field before
 * handing off to the parent.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.thread.ui.components.MessageView;

public class VoiceMessageViewHolder_ViewBinding extends ClickableViewHolder_ViewBinding {
  private VoiceMessageViewHolder target;

  @UiThread
  public VoiceMessageViewHolder_ViewBinding(VoiceMessageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_bubble, "field 'messageView'", MessageView.class);
  }

  @Override
  public void unbind() {
    VoiceMessageViewHolder target = this.target;
    // Clearing target makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;

    super.unbind();
  }
}
