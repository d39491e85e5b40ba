/*
 * Wires a UserViewHolder to its row view by finding the required list item view, casting it to
 * ListItem and routing its clicks to onItemClicked. unbind reverses this, clearing the field and
 * the click listener so the holder no longer points at the view.
 */
package com.dalnoren.presentation.contactsandblockedusers.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;

public class UserViewHolder_ViewBinding implements Unbinder {
  private UserViewHolder target;

  private View listItemView;

  @UiThread
  public UserViewHolder_ViewBinding(final UserViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with this id. The message names the field
    // and method that need it.
    View view = Utils.findRequiredView(source, R.id.list_item, "field 'listItem' and method 'onItemClicked'");
    target.listItem = Utils.castView(view, R.id.list_item, "field 'listItem'", ListItem.class);
    listItemView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a quick
    // double tap triggers one onItemClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItem = null;

    listItemView.setOnClickListener(null);
    listItemView = null;
  }
}
