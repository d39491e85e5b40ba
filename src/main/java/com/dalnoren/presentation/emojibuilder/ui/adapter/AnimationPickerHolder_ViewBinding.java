package com.dalnoren.presentation.emojibuilder.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

/**
 * Binds the animation's lock icon and toggle.
 */
public class AnimationPickerHolder_ViewBinding implements Unbinder {
  private AnimationPickerHolder target;

  @UiThread
  public AnimationPickerHolder_ViewBinding(AnimationPickerHolder target, View source) {
    this.target = target;

    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", ImageView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimationPickerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lock = null;
    target.button = null;
  }
}
