/*
 * Binds the holder's ivAppIcon and tvAppName fields to views looked up by id in the row, failing
 * at once if either view is missing or of another type; unbind sets both fields back to null.
 */
package com.dalnoren.presentation.attachment_detail.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

public class ShareAppViewHolder_ViewBinding implements Unbinder {
  private ShareAppViewHolder target;

  @UiThread
  public ShareAppViewHolder_ViewBinding(ShareAppViewHolder target, View source) {
    this.target = target;

    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.ivAppIcon, "field 'ivAppIcon'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAppViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppIcon = null;
    target.tvAppName = null;
  }
}
