/*
 * Binds ProfileEditActivity's view fields and click handlers to views found under a root view, and
 * undoes this in unbind. The constructor finds each required view and casts it to the field's
 * type. Clickable views also get a debouncing listener that calls the matching activity method,
 * while the set-avatar and back buttons get only a listener. Each clicked view is kept in a
 * private field so unbind can detach its listener. unbind works once: it clears target first, and
 * a second call throws IllegalStateException.
 */
package com.dalnoren.presentation.profile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;

public class ProfileEditActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  private ProfileEditActivity target;

  /**
   * Each View field below holds one clicked view so that unbind can remove its listener.
   */
  private View view2131296337;

  private View view2131296847;

  private View view2131296701;

  private View view2131296711;

  private View view2131296496;

  private View view2131296349;

  private View view2131296551;

  private View view2131296800;

  @UiThread
  public ProfileEditActivity_ViewBinding(ProfileEditActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileEditActivity_ViewBinding(final ProfileEditActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes the lookup fail; the quoted text names the
    // field or method in the error message.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.name, "field 'mName' and method 'onNameClicked'");
    target.mName = Utils.castView(view, R.id.name, "field 'mName'", TextView.class);
    view2131296701 = view;
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap calls the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.nick, "field 'mNick' and method 'onNickClicked'");
    target.mNick = Utils.castView(view, R.id.nick, "field 'mNick'", TextView.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNickClicked();
      }
    });
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhone'", ListItem.class);
    view = Utils.findRequiredView(source, R.id.email, "field 'mEmail' and method 'onEmailClicked'");
    target.mEmail = Utils.castView(view, R.id.email, "field 'mEmail'", ListItem.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bio, "field 'mBio' and method 'onBioClicked'");
    target.mBio = Utils.castView(view, R.id.bio, "field 'mBio'", ListItem.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBioClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gender, "field 'mGender' and method 'onGenderClicked'");
    target.mGender = Utils.castView(view, R.id.gender, "field 'mGender'", ListItem.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClicked();
      }
    });
    // The save button is both a field, which setSaveEnabled enables, and a click target.
    view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onSaveClicked'");
    target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", Button.class);
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    // The set-avatar and back buttons have no activity field; only their views are kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.set_avatar_button, "method 'onSetAvatarClicked'");
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetAvatarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClicked'");
    view2131296337 = view;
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
    ProfileEditActivity target = this.target;
    // Prevents a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields, so using them after unbind fails with a
    // NullPointerException.
    target.mAvatar = null;
    target.mName = null;
    target.mNick = null;
    target.mPhone = null;
    target.mEmail = null;
    target.mBio = null;
    target.mGender = null;
    target.mSave = null;

    // Every stored view has its listener cleared and its reference dropped, including the two
    // without activity fields.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
