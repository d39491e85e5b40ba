/*
 * Binds an EmojisAdapter.ViewHolder: finds its R.id.emoji view as an EmojiView, stores it in
 * mEmoji and routes debounced clicks on it to onEmojiClicked; unbind() undoes both.
 */
package com.dalnoren.presentation.emojiset.emojisetdetail.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.EmojiView;

public class EmojisAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmojisAdapter.ViewHolder target;

  private View view2131296499;

  @UiThread
  public EmojisAdapter$ViewHolder_ViewBinding(final EmojisAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.emoji, "field 'mEmoji' and method 'onEmojiClicked'");
    target.mEmoji = Utils.castView(view, R.id.emoji, "field 'mEmoji'", EmojiView.class);
    // The view is kept separately so unbind() can still remove the listener after mEmoji is
    // nulled.
    view2131296499 = view;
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
    EmojisAdapter.ViewHolder target = this.target;
    // A null target means unbind() already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmoji = null;

    view2131296499.setOnClickListener(null);
    view2131296499 = null;
  }
}
