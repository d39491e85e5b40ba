package com.dalnoren.presentation.shared.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

/**
 * Binds the level, XP and congratulation views and the OK button's click.
 */
public class XpAddedDialogActivity_ViewBinding implements Unbinder {
  private XpAddedDialogActivity target;

  private View okBtnView;

  @UiThread
  public XpAddedDialogActivity_ViewBinding(XpAddedDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XpAddedDialogActivity_ViewBinding(final XpAddedDialogActivity target, View source) {
    this.target = target;

    View view;
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvXp = Utils.findRequiredViewAsType(source, R.id.tvXp, "field 'tvXp'", TextView.class);
    target.pbXp = Utils.findRequiredViewAsType(source, R.id.pbXp, "field 'pbXp'", ProgressBar.class);
    target.tvCongratulations = Utils.findRequiredViewAsType(source, R.id.tvCongratulations, "field 'tvCongratulations'", TextView.class);
    view = Utils.findRequiredView(source, R.id.okBtn, "method 'onOkClicked'");
    okBtnView = view;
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
    XpAddedDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevel = null;
    target.tvXp = null;
    target.pbXp = null;
    target.tvCongratulations = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
