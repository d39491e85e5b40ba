/*
 * Binds AddPeopleToThreadActivity's search field and add button from a root view and wires the add
 * and back buttons to the activity's click methods. It keeps the clickable views so unbind can
 * detach their listeners and clear the activity's fields.
 */
package com.dalnoren.presentation.addpeopletothread.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.newthread.ui.components.ContactsCompletionView;

public class AddPeopleToThreadActivity_ViewBinding implements Unbinder {
  private AddPeopleToThreadActivity target;

  private View addPeopleView;

  private View backButtonView;

  @UiThread
  public AddPeopleToThreadActivity_ViewBinding(AddPeopleToThreadActivity target) {
    // For an activity, the window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPeopleToThreadActivity_ViewBinding(final AddPeopleToThreadActivity target,
          View source) {  
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field or method if the id is missing or has
    // the wrong type.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", ContactsCompletionView.class);
    view = Utils.findRequiredView(source, R.id.add_people, "field 'addPeople' and method 'onAddPeople'");
    target.addPeople = Utils.castView(view, R.id.add_people, "field 'addPeople'", Button.class);
    addPeopleView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPeople();
      }
    });
    // The back button has no field on the activity; only the view is kept so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPeopleToThreadActivity target = this.target;
    // Clearing the target first makes a second unbind call throw instead of running twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.searchView = null;
    target.addPeople = null;

    addPeopleView.setOnClickListener(null);
    addPeopleView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
