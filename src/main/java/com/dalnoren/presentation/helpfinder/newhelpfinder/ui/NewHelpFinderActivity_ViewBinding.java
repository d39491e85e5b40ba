/*
 * Connects NewHelpFinderActivity's ButterKnife fields to views in its layout and attaches the
 * title click handler. The one-argument constructor searches the window's decor view. Each lookup
 * throws if the view is missing or of the wrong type. unbind clears the fields and the title's
 * click listener, and throws on a second call.
 */
package com.dalnoren.presentation.helpfinder.newhelpfinder.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

public class NewHelpFinderActivity_ViewBinding implements Unbinder {
  private NewHelpFinderActivity target;

  /**
   * Keeps the title view so that unbind can remove the click listener that calls onTitleClicked.
   */
  private View view2131296920;

  @UiThread
  public NewHelpFinderActivity_ViewBinding(NewHelpFinderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHelpFinderActivity_ViewBinding(final NewHelpFinderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onTitleClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view2131296920 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap does not open two
    // name dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClicked();
      }
    });
    target.radius = Utils.findRequiredViewAsType(source, R.id.radius, "field 'radius'", SeekBar.class);
    target.radiusTextView = Utils.findRequiredViewAsType(source, R.id.radius_value, "field 'radiusTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHelpFinderActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.radius = null;
    target.radiusTextView = null;

    view2131296920.setOnClickListener(null);
    view2131296920 = null;
  }
}
