/*
 * Connects HeaderViewHolder's title field and puts a debouncing click listener on btSeeAll that
 * calls onSeeAllClick; unbind reverses both. Each lookup fails if its view is missing.
 */
package com.dalnoren.presentation.shop.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderViewHolder target;

  /**
   * Kept so that unbind can detach the listener from the button.
   */
  private View view2131296364;

  @UiThread
  public HeaderViewHolder_ViewBinding(final HeaderViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btSeeAll, "method 'onSeeAllClick'");
    view2131296364 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap leads to a single
    // onSeeAllClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAllClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;

    // Removing the listener drops the button's reference to the holder held by the anonymous
    // listener.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
