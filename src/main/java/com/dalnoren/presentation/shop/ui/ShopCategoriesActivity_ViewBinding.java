/*
 * Binds ShopCategoriesActivity's fields to views in its layout, wires the purchased and
 * celebrity-request rows to the activity's click handlers, and reads the row height from
 * resources. unbind undoes the view fields and listeners and may run only once.
 */
package com.dalnoren.presentation.shop.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;

public class ShopCategoriesActivity_ViewBinding implements Unbinder {
  private ShopCategoriesActivity target;

  private View purchasedView;

  private View celebrityRequestView;

  @UiThread
  public ShopCategoriesActivity_ViewBinding(ShopCategoriesActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCategoriesActivity_ViewBinding(ShopCategoriesActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is missing or the view has the wrong type, so the layout must
    // contain each of these views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.category_purchased, "field 'purchased' and method 'onPurchasedClick'");
    target.purchased = Utils.castView(view, R.id.category_purchased, "field 'purchased'", ListItem.class);
    purchasedView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchasedClick();
      }
    });
    // The celebrity row gets a listener only; no field holds it.
    view = Utils.findRequiredView(source, R.id.category_celebrity_request, "method 'celebrityRequestClicked'");
    celebrityRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.celebrityRequestClicked();
      }
    });
    Context context = source.getContext();
    // Stored in pixels, the unit the ListItem layout params expect.
    target.listItemHeight = context.getResources().getDimensionPixelSize(R.dimen.list_item_height);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCategoriesActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled, while listItemHeight, a primitive, keeps its value.
    target.toolbar = null;
    target.container = null;
    target.purchased = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    purchasedView.setOnClickListener(null);
    purchasedView = null;
    celebrityRequestView.setOnClickListener(null);
    celebrityRequestView = null;
  }
}
