package com.dalnoren.presentation.contactsandblockedusers.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

/**
 * Binds the toolbar and the users list.
 */
public class ContactsAndBlockedUsersActivity_ViewBinding implements Unbinder {
  private ContactsAndBlockedUsersActivity target;

  @UiThread
  public ContactsAndBlockedUsersActivity_ViewBinding(ContactsAndBlockedUsersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsAndBlockedUsersActivity_ViewBinding(ContactsAndBlockedUsersActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.users = Utils.findRequiredViewAsType(source, R.id.users_recycler, "field 'users'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAndBlockedUsersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.users = null;
  }
}
