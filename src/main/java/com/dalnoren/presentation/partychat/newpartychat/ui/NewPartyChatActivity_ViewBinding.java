/*
 * Wires the views and click handlers of a NewPartyChatActivity from a layout root, and later
 * releases them. The constructor looks up each required view and stores it in the activity's
 * fields. It attaches debounced click listeners that forward to the activity's methods and
 * resolves one string resource. unbind reverses this, so it must run after binding, and only once
 * per binding.
 */
package com.dalnoren.presentation.partychat.newpartychat.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;

public class NewPartyChatActivity_ViewBinding implements Unbinder {
  private NewPartyChatActivity target;

  private View titleView;
  private View photoView;
  private View __setPhotoView;

  @UiThread
  public NewPartyChatActivity_ViewBinding(NewPartyChatActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPartyChatActivity_ViewBinding(final NewPartyChatActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The title view is stored both as a typed field on the activity and in titleView, because
    // unbind needs the raw reference to detach its listener after the activity field has been
    // cleared.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onTitleClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClicked();
      }
    });
    // Both the photo view and the set_photo view forward to onSetPhotoClicked, so tapping either
    // one starts the same flow.
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onSetPhotoClicked'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", CircularImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetPhotoClicked();
      }
    });
    target.radius = Utils.findRequiredViewAsType(source, R.id.radius, "field 'radius'", SeekBar.class);
    target.radiusTextView = Utils.findRequiredViewAsType(source, R.id.radius_value, "field 'radiusTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_photo, "method 'onSetPhotoClicked'");
    __setPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetPhotoClicked();
      }
    });

    Context context = source.getContext();
    // The hint is resolved through the source view's context at bind time and stored on the
    // activity as a plain string.
    target.nameHint = context.getResources().getString(R.string.newpartychat_name_dialog_hint);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPartyChatActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.photo = null;
    target.radius = null;
    target.radiusTextView = null;

    // Clearing the listeners drops the anonymous listeners, which keep a reference to the activity
    // through the captured target.
    titleView.setOnClickListener(null);
    titleView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    __setPhotoView.setOnClickListener(null);
    __setPhotoView = null;
  }
}
