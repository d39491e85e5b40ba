/*
 * Binds RegistrationActivity's view fields to views found by id under a root view, and connects
 * the facebook, photo, camera and next clicks to the activity's handlers. The required-view
 * helpers throw if a view is missing or has the wrong type. unbind undoes this once: it nulls the
 * fields, detaches the listeners, and throws if called a second time.
 */
package com.dalnoren.presentation.registration.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null as already unbound.
   */
  private RegistrationActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View facebookView;
  private View photoView;
  private View cameraView;
  private View nextView;

  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    // Uses the window decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.facebook, "field 'mFacebookButton' and method 'onFacebookClicked'");
    target.mFacebookButton = Utils.castView(view, R.id.facebook, "field 'mFacebookButton'", Button.class);
    facebookView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "field 'mPhotoImage' and method 'onPhotoClicked'");
    target.mPhotoImage = Utils.castView(view, R.id.photo, "field 'mPhotoImage'", CircularImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "field 'mCameraButton' and method 'onCameraClicked'");
    target.mCameraButton = Utils.castView(view, R.id.camera, "field 'mCameraButton'", ImageButton.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClicked();
      }
    });
    target.mDoneImage = Utils.findRequiredViewAsType(source, R.id.done, "field 'mDoneImage'", ImageView.class);
    // Looked up as a plain View, with no cast.
    target.mFacebookSection = Utils.findRequiredView(source, R.id.facebook_section, "field 'mFacebookSection'");
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mFirstName'", EditText.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mLastName'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'mNext' and method 'onNextClicked'");
    target.mNext = Utils.castView(view, R.id.next_button, "field 'mNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call hits the exception above.
    this.target = null;

    target.mFacebookButton = null;
    target.mPhotoImage = null;
    target.mCameraButton = null;
    target.mDoneImage = null;
    target.mFacebookSection = null;
    target.mFirstName = null;
    target.mLastName = null;
    target.mEmail = null;
    target.mNext = null;

    facebookView.setOnClickListener(null);
    facebookView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
