package com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

/**
 * Binds the set icon and routes its clicks to onClick.
 */
public class EmojiSetViewHolder_ViewBinding implements Unbinder {
  private EmojiSetViewHolder target;

  private View emojiView;

  @UiThread
  public EmojiSetViewHolder_ViewBinding(final EmojiSetViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.emoji, "field 'mImage' and method 'onClick'");
    target.mImage = Utils.castView(view, R.id.emoji, "field 'mImage'", ImageView.class);
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiSetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;

    emojiView.setOnClickListener(null);
    emojiView = null;
  }
}
