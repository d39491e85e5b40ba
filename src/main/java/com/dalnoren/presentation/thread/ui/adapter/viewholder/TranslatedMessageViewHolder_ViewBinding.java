/*
 * Binds TranslatedMessageViewHolder's own bubble field and translation info string after the
 * superclass binding has bound MessageViewHolder's fields. On unbind only the view field is
 * cleared here, and the superclass then clears its own.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.thread.ui.components.MessageView;

public class TranslatedMessageViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {
  private TranslatedMessageViewHolder target;

  @UiThread
  public TranslatedMessageViewHolder_ViewBinding(TranslatedMessageViewHolder target, View source) {
    super(target, source);
    this.target = target;
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_bubble, "field 'messageView'", MessageView.class);
    Context context = source.getContext();
    // Loaded as the raw resource text with no format arguments; onBind formats its own copy
    // through the Context.
    target.translationInfo = context.getResources().getString(R.string.translation_info);
  }

  @Override
  public void unbind() {
    TranslatedMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;

    super.unbind();
  }
}
