/*
 * Binds the fragment's contacts RecyclerView by id from the given root and nulls it again on
 * unbind, which may run only once.
 */
package com.dalnoren.presentation.newthread.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

public class SearchResultsFragment_ViewBinding implements Unbinder {
  private SearchResultsFragment target;

  @UiThread
  public SearchResultsFragment_ViewBinding(SearchResultsFragment target, View source) {
    this.target = target;

    // Throws if R.id.contacts is missing or is not a RecyclerView, so the fragment layout must
    // contain it.
    target.mContactsRecycler = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'mContactsRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsRecycler = null;
  }
}
