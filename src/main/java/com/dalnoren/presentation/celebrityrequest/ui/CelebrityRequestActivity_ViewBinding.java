package com.dalnoren.presentation.celebrityrequest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

/**
 * Binds the request field and the send button.
 */
public class CelebrityRequestActivity_ViewBinding implements Unbinder {
  private CelebrityRequestActivity target;

  private View sendmessageView;

  @UiThread
  public CelebrityRequestActivity_ViewBinding(CelebrityRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CelebrityRequestActivity_ViewBinding(final CelebrityRequestActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.request = Utils.findRequiredViewAsType(source, R.id.request, "field 'request'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_message, "method 'onSendClicked'");
    sendmessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CelebrityRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.request = null;

    sendmessageView.setOnClickListener(null);
    sendmessageView = null;
  }
}
