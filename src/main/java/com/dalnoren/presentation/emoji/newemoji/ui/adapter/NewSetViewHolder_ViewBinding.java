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
 * Binds the add-set row and routes its clicks to onClick.
 */
public class NewSetViewHolder_ViewBinding implements Unbinder {
  private NewSetViewHolder target;

  private View addEmojiSetLayoutView;

  @UiThread
  public NewSetViewHolder_ViewBinding(final NewSetViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_emoji_set_layout, "field 'listItem' and method 'onClick'");
    target.listItem = Utils.castView(view, R.id.add_emoji_set_layout, "field 'listItem'", ListItem.class);
    addEmojiSetLayoutView = view;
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
    NewSetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItem = null;

    addEmojiSetLayoutView.setOnClickListener(null);
    addEmojiSetLayoutView = null;
  }
}
