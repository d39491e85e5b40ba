package com.dalnoren.presentation.shop_see_all.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

/**
 * Binds the loading bar, the list, the toolbar and the empty text.
 */
public class ShopSeeAllActivity_ViewBinding implements Unbinder {
  private ShopSeeAllActivity target;

  @UiThread
  public ShopSeeAllActivity_ViewBinding(ShopSeeAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSeeAllActivity_ViewBinding(ShopSeeAllActivity target, View source) {
    this.target = target;

    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tvEmptyText, "field 'tvEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSeeAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
    target.rvList = null;
    target.toolbar = null;
    target.tvEmptyText = null;
  }
}
