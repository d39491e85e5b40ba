package com.dalnoren.presentation.feed.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

/**
 * Binds the News tab views; the see-all button opens the whole news list.
 */
public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  private View btSeeAllView;

  @UiThread
  public FeedFragment_ViewBinding(final FeedFragment target, View source) {
    this.target = target;

    View view;
    target.tvNaturePrice = Utils.findRequiredViewAsType(source, R.id.tvNaturePrice, "field 'tvNaturePrice'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btSeeAll, "method 'onSeeAllClicked'");
    btSeeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAllClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNaturePrice = null;
    target.rvList = null;
    target.pbLoading = null;

    btSeeAllView.setOnClickListener(null);
    btSeeAllView = null;
  }
}
