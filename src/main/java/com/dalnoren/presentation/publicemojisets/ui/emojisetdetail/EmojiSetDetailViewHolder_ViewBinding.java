package com.dalnoren.presentation.publicemojisets.ui.emojisetdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.EmojiView;

/**
 * Binds the holder's emoji image.
 */
public class EmojiSetDetailViewHolder_ViewBinding implements Unbinder {
  private EmojiSetDetailViewHolder target;

  @UiThread
  public EmojiSetDetailViewHolder_ViewBinding(EmojiSetDetailViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", EmojiView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiSetDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
