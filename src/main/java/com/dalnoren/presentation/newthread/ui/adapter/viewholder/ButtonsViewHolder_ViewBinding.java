/*
 * Binds and unbinds the two buttons of a ButtonsViewHolder. The constructor looks up each button
 * by id in the given view and fails if one is missing or has another type. unbind sets both fields
 * back to null.
 */
package com.dalnoren.presentation.newthread.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

public class ButtonsViewHolder_ViewBinding implements Unbinder {
  private ButtonsViewHolder target;

  @UiThread
  public ButtonsViewHolder_ViewBinding(ButtonsViewHolder target, View source) {
    this.target = target;

    target.mHelper = Utils.findRequiredViewAsType(source, R.id.help_finder, "field 'mHelper'", Button.class);
    target.mParty = Utils.findRequiredViewAsType(source, R.id.party_chat, "field 'mParty'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtonsViewHolder target = this.target;
    // Unbinding works only once. A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHelper = null;
    target.mParty = null;
  }
}
