/*
 * Fills a ColorPicker's resource fields with the primary color and three pixel sizes read from the
 * context's resources. Every constructor leads to the context one; the view variant uses that
 * view's context.
 */
package com.dalnoren.presentation.emojibuilder.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.dalnoren.presentation.R;

public class ColorPicker_ViewBinding implements Unbinder {
  @UiThread
  public ColorPicker_ViewBinding(ColorPicker target) {
    this(target, target.getContext());
  }

  @Deprecated
  @UiThread
  public ColorPicker_ViewBinding(ColorPicker target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public ColorPicker_ViewBinding(ColorPicker target, Context context) {
    Resources res = context.getResources();
    // ContextCompat reads the color in a way that works on every supported API level.
    target.selectedBorderColor = ContextCompat.getColor(context, R.color.primary);
    target.itemSize = res.getDimensionPixelSize(R.dimen.color_picker_item_size);
    target.margin = res.getDimensionPixelSize(R.dimen.large_margin);
    target.selectedBorderSize = res.getDimensionPixelSize(R.dimen.color_picker_item_stroke_size);
  }

  @Override
  @CallSuper
  public void unbind() {

  }
}
