/*
 * Connects an EmojiViewHolder to its layout. The constructor looks up the required R.id.emoji
 * view, assigns it to the holder's mImage as an EmojiView and routes its clicks to onEmojiClicked.
 * It keeps the view so that unbind can remove the listener and clear every reference it set.
 */
package com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.EmojiView;

public class EmojiViewHolder_ViewBinding implements Unbinder {
  private EmojiViewHolder target;

  private View view;

  @UiThread
  public EmojiViewHolder_ViewBinding(final EmojiViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.emoji, "field 'mImage' and method 'onEmojiClicked'");
    target.mImage = Utils.castView(view, R.id.emoji, "field 'mImage'", EmojiView.class);
    this.view = view;
    // The debouncing listener suppresses rapid repeat taps before it calls the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmojiClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiViewHolder target = this.target;
    // A second unbind fails because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;

    this.view.setOnClickListener(null);
    this.view = null;
  }
}
