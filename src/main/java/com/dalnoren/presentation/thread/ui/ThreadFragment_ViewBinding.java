/*
 * Binds ThreadFragment's mMessages to the view with id thread_messages and clears it again on
 * unbind.
 */
package com.dalnoren.presentation.thread.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.thread.ui.components.ThreadRecyclerView;

public class ThreadFragment_ViewBinding implements Unbinder {
  private ThreadFragment target;

  @UiThread
  public ThreadFragment_ViewBinding(ThreadFragment target, View source) {
    this.target = target;

    // Throws if the inflated layout lacks this id or the view is not a ThreadRecyclerView.
    target.mMessages = Utils.findRequiredViewAsType(source, R.id.thread_messages, "field 'mMessages'", ThreadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreadFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessages = null;
  }
}
