/*
 * Connects EmptyListViewHolder's tvEmptyText field to its view and undoes that on unbind. The
 * constructor looks the view up by id and fails if it is missing or not a TextView.
 */
package com.dalnoren.presentation.shop.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

public class EmptyListViewHolder_ViewBinding implements Unbinder {
  private EmptyListViewHolder target;

  @UiThread
  public EmptyListViewHolder_ViewBinding(EmptyListViewHolder target, View source) {
    this.target = target;

    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tvEmptyText, "field 'tvEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyListViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyText = null;
  }
}
