package com.dalnoren.presentation.shared.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

/**
 * Binds the level label and the go button's click.
 */
public class NewLevelDialogActivity_ViewBinding implements Unbinder {
  private NewLevelDialogActivity target;

  private View goBtnView;

  @UiThread
  public NewLevelDialogActivity_ViewBinding(NewLevelDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLevelDialogActivity_ViewBinding(final NewLevelDialogActivity target, View source) {
    this.target = target;

    View view;
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_btn, "method 'onOkClicked'");
    goBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLevelDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLevel = null;

    goBtnView.setOnClickListener(null);
    goBtnView = null;
  }
}
