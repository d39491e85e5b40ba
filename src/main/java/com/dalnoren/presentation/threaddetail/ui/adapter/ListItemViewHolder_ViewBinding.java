package com.dalnoren.presentation.threaddetail.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;

/**
 * Binds the member row and its swipe layout, and routes the row and delete clicks.
 */
public class ListItemViewHolder_ViewBinding implements Unbinder {
  private ListItemViewHolder target;

  private View listItemView;

  private View deleteView;

  @UiThread
  public ListItemViewHolder_ViewBinding(final ListItemViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list_item, "field 'mListItem' and method 'onClick'");
    target.mListItem = Utils.castView(view, R.id.list_item, "field 'mListItem'", ListItem.class);
    listItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "method 'onDeleteClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListItem = null;
    target.mSwipeLayout = null;

    listItemView.setOnClickListener(null);
    listItemView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
