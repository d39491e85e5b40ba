package com.dalnoren.presentation.emoji.newemoji.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;

/**
 * Binds the set row and routes clicks on it, given by its number, to onClick.
 */
public class EmojiSetViewHolder_ViewBinding implements Unbinder {
  private EmojiSetViewHolder target;

  private View view2131296506;

  @UiThread
  public EmojiSetViewHolder_ViewBinding(final EmojiSetViewHolder target, View source) {
    this.target = target;

    View view;
    target.mListItem = Utils.findRequiredViewAsType(source, R.id.emoji_set, "field 'mListItem'", ListItem.class);
    view = Utils.findRequiredView(source, R.id.emoji_set, "method 'onClick'");
    view2131296506 = view;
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

    target.mListItem = null;

    view2131296506.setOnClickListener(null);
    view2131296506 = null;
  }
}
