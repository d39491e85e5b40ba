/*
 * Binds the four @BindView views of NewThreadActivity by id from a root view and clears them again
 * on unbind. Construction binds at once, and unbind may run only once.
 */
package com.dalnoren.presentation.newthread.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.newthread.ui.components.ContactsCompletionView;
import com.dalnoren.presentation.shared.component.inputmessagefield.ui.InputMessageField;

public class NewThreadActivity_ViewBinding implements Unbinder {
  private NewThreadActivity target;

  @UiThread
  public NewThreadActivity_ViewBinding(NewThreadActivity target) {
    // The decor view spans the whole window, so setContentView must already have run for the ids
    // to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewThreadActivity_ViewBinding(NewThreadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another type, and the quoted field
    // name goes into that error.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", ContactsCompletionView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.input_message, "field 'mInput'", InputMessageField.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_message_layout, "field 'mInputLayout'", LinearLayout.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewThreadActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mInput = null;
    target.mInputLayout = null;
    target.mCancel = null;
  }
}
