/*
 * Binds TypingViewHolder's indicator and corner views, both of them required, and nulls them on
 * unbind. It implements Unbinder directly rather than extending another binding, so there is no
 * superclass to release.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.wang.avi.AVLoadingIndicatorView;

public class TypingViewHolder_ViewBinding implements Unbinder {
  private TypingViewHolder target;

  @UiThread
  public TypingViewHolder_ViewBinding(TypingViewHolder target, View source) {
    this.target = target;

    target.mTyping = Utils.findRequiredViewAsType(source, R.id.typing_indicator, "field 'mTyping'", AVLoadingIndicatorView.class);
    target.mCorner = Utils.findRequiredViewAsType(source, R.id.corner, "field 'mCorner'", ImageView.class);
  }

  /**
   * Any subclass that overrides unbind must call this version, as CallSuper requires. A second
   * call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TypingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTyping = null;
    target.mCorner = null;
  }
}
