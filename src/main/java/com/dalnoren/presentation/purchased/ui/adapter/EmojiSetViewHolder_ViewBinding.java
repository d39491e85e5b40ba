package com.dalnoren.presentation.purchased.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

/**
 * Binds the purchased set row and routes clicks on its root to onClick.
 */
public class EmojiSetViewHolder_ViewBinding implements Unbinder {
  private EmojiSetViewHolder target;

  private View rootView;

  @UiThread
  public EmojiSetViewHolder_ViewBinding(final EmojiSetViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvRealmojisCount = Utils.findRequiredViewAsType(source, R.id.tvRealmojisCount, "field 'tvRealmojisCount'", TextView.class);
    target.dividerBottom = Utils.findRequiredView(source, R.id.dividerBottom, "field 'dividerBottom'");
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    rootView = view;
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

    target.tvName = null;
    target.ivImage = null;
    target.tvRealmojisCount = null;
    target.dividerBottom = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
