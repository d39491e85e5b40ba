/*
 * Binds the activity's toolbar, avatar image and name item to fields. It also wires the name item
 * and the set-avatar button to the activity's click handlers through debouncing listeners. unbind
 * releases every field and listener so the activity is no longer referenced.
 */
package com.dalnoren.presentation.editthread.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;

public class EditThreadActivity_ViewBinding implements Unbinder {
  private EditThreadActivity target;

  private View view2131296365;

  private View view2131296647;

  @UiThread
  public EditThreadActivity_ViewBinding(EditThreadActivity target) {
    // With no explicit source view, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditThreadActivity_ViewBinding(final EditThreadActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    // The name item is looked up once and serves as both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.liThreadName, "field 'liThreadName' and method 'onThreadNameClick'");
    target.liThreadName = Utils.castView(view, R.id.liThreadName, "field 'liThreadName'", ListItem.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThreadNameClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btSetAvatar, "method 'onSetAvatarClick'");
    // The set-avatar button has no field on the activity, but it is kept here so unbind can detach
    // its listener.
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetAvatarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditThreadActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.liThreadName = null;
    target.toolbar = null;

    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }

}
