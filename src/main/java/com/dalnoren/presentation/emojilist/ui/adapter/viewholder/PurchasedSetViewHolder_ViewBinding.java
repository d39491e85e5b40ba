package com.dalnoren.presentation.emojilist.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

/**
 * Binds the purchased set row's avatar, name, sold count and category icon.
 */
public class PurchasedSetViewHolder_ViewBinding implements Unbinder {
  private PurchasedSetViewHolder target;

  @UiThread
  public PurchasedSetViewHolder_ViewBinding(PurchasedSetViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tvLikes, "field 'tvSold'", TextView.class);
    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.ivCategory, "field 'ivCategory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasedSetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvSold = null;
    target.ivCategory = null;
  }
}
