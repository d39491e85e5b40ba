package com.dalnoren.presentation.purchased.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

/**
 * Binds the toolbar and the list.
 */
public class PurchasedEmojisActivity_ViewBinding implements Unbinder {
  private PurchasedEmojisActivity target;

  @UiThread
  public PurchasedEmojisActivity_ViewBinding(PurchasedEmojisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchasedEmojisActivity_ViewBinding(PurchasedEmojisActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasedEmojisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvList = null;
  }
}
