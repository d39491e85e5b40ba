package com.dalnoren.presentation.shared.component;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

/**
 * Binds the row's text, check box, toggle and divider, and reads the large margin once.
 */
public class ListItem_ViewBinding implements Unbinder {
  private ListItem target;

  @UiThread
  public ListItem_ViewBinding(ListItem target) {
    this(target, target);
  }

  @UiThread
  public ListItem_ViewBinding(ListItem target, View source) {
    this.target = target;

    target.iconText = Utils.findRequiredViewAsType(source, R.id.icon_text, "field 'iconText'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.toggleView = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggleView'", Switch.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");

    Context context = source.getContext();
    Resources res = context.getResources();
    target.largeMargin = res.getDimensionPixelSize(R.dimen.large_margin);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconText = null;
    target.descriptionView = null;
    target.nameView = null;
    target.checkBox = null;
    target.toggleView = null;
    target.dividerView = null;
  }
}
