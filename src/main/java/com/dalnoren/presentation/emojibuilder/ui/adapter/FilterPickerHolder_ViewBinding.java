package com.dalnoren.presentation.emojibuilder.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

/**
 * Binds the filter's preview, lock icon and name.
 */
public class FilterPickerHolder_ViewBinding implements Unbinder {
  private FilterPickerHolder target;

  @UiThread
  public FilterPickerHolder_ViewBinding(FilterPickerHolder target, View source) {
    this.target = target;

    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", ImageView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPickerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;
    target.lock = null;
    target.name = null;
  }
}
