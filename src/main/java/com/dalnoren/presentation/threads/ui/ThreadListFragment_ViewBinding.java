/*
 * Binds four views of a ThreadListFragment from its root view into the fragment's fields, and
 * unbind clears those same fields again. The constructor looks up each view by id and by type. A
 * binding can be unbound only once.
 */
package com.dalnoren.presentation.threads.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

public class ThreadListFragment_ViewBinding implements Unbinder {
  private ThreadListFragment target;

  @UiThread
  public ThreadListFragment_ViewBinding(ThreadListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.mChats = Utils.findRequiredViewAsType(source, R.id.list, "field 'mChats'", RecyclerView.class);
    target.mNoChats = Utils.findRequiredViewAsType(source, R.id.no_chats, "field 'mNoChats'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgress'", ProgressBar.class);
    target.mHelperPartyList = Utils.findRequiredViewAsType(source, R.id.helper_party_list, "field 'mHelperPartyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreadListFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChats = null;
    target.mNoChats = null;
    target.mProgress = null;
    target.mHelperPartyList = null;
  }
}
