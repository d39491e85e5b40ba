package com.dalnoren.presentation.publicemojisets.ui.emojiset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

/**
 * Binds the set row's border, name, likes, avatar and category icon.
 */
public class EmojiSetViewHolder_ViewBinding implements Unbinder {
  private EmojiSetViewHolder target;

  @UiThread
  public EmojiSetViewHolder_ViewBinding(EmojiSetViewHolder target, View source) {
    this.target = target;

    target.layoutBorder = Utils.findRequiredView(source, R.id.layoutBorder, "field 'layoutBorder'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tvLikes, "field 'tvLikes'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.ivCategory, "field 'ivCategory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiSetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBorder = null;
    target.tvName = null;
    target.tvLikes = null;
    target.ivAvatar = null;
    target.ivCategory = null;
  }
}
