/*
 * Connects ProfileFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields and attaches click listeners that call the fragment's handler
 * methods. unbind undoes this once, clearing the fragment's fields and detaching every listener so
 * the views no longer hold the fragment.
 */
package com.dalnoren.presentation.profile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ProfileFragment target;

  /**
   * Each of these view fields keeps one clicked view so unbind can remove its listener; all are
   * set in the constructor and cleared in unbind.
   */
  private View view2131296860;

  private View view2131296704;

  private View view2131296648;

  private View view2131296432;

  private View view2131296351;

  private View view2131296738;

  private View view2131296787;

  private View view2131296773;

  private View view2131296858;

  /**
   * Must run on the UI thread. Each findRequired lookup throws if the id is absent from source or
   * the view has the wrong type, so a layout that drops one of these ids fails here rather than
   * later in the fragment.
   */
  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.mProfileEdit = Utils.findRequiredViewAsType(source, R.id.profile_edit, "field 'mProfileEdit'", ConstraintLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mNick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNick'", TextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.lvl, "field 'mLevel'", TextView.class);
    target.mLevelProgress = Utils.findRequiredViewAsType(source, R.id.lvl_progress_text, "field 'mLevelProgress'", TextView.class);
    target.mLevelProgressBar = Utils.findRequiredViewAsType(source, R.id.lvl_progress, "field 'mLevelProgressBar'", ProgressBar.class);
    // A view that is both a field and a click target is looked up once, cast to ListItem, stored,
    // then given a debouncing listener, so quick repeated taps do not call the handler twice.
    view = Utils.findRequiredView(source, R.id.skill_tree, "field 'mSkillTree' and method 'onSkillTreeClicked'");
    target.mSkillTree = Utils.castView(view, R.id.skill_tree, "field 'mSkillTree'", ListItem.class);
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkillTreeClicked();
      }
    });
    // The toggle rows only need fields; the fragment sets their checked listeners itself.
    target.mNotifications = Utils.findRequiredViewAsType(source, R.id.notifications, "field 'mNotifications'", ListItem.class);
    target.mPartychatNotifications = Utils.findRequiredViewAsType(source, R.id.partychat_notifications, "field 'mPartychatNotifications'", ListItem.class);
    target.mHelpfinderNotifications = Utils.findRequiredViewAsType(source, R.id.helpfinder_notifications, "field 'mHelpfinderNotifications'", ListItem.class);
    view = Utils.findRequiredView(source, R.id.native_language, "field 'mNative' and method 'onLanguageClicked'");
    target.mNative = Utils.castView(view, R.id.native_language, "field 'mNative'", ListItem.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.licence, "field 'mLicence' and method 'onLicenceClicked'");
    target.mLicence = Utils.castView(view, R.id.licence, "field 'mLicence'", ListItem.class);
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLicenceClicked();
      }
    });
    // A view with a click handler but no field is kept only here, in its view field, for unbind.
    view = Utils.findRequiredView(source, R.id.contacts, "method 'onContactsClicked'");
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.blocked_users, "method 'onBlockedUsersClicked'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockedUsersClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.payment, "method 'onPaymentInfoClicked'");
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_showcase, "method 'onResetShowCaseClicked'");
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetShowCaseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.promo, "method 'onPromoItemClicked'");
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromoItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.signOut, "method 'onSignOutClick'");
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOutClick();
      }
    });
  }

  /**
   * Throws IllegalStateException when called a second time. target is cleared first, then the
   * fragment's view fields, then each listener is removed, so neither the views nor this object
   * keep the fragment reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileEdit = null;
    target.mScrollView = null;
    target.mAvatar = null;
    target.mName = null;
    target.mNick = null;
    target.mLevel = null;
    target.mLevelProgress = null;
    target.mLevelProgressBar = null;
    target.mSkillTree = null;
    target.mNotifications = null;
    target.mPartychatNotifications = null;
    target.mHelpfinderNotifications = null;
    target.mNative = null;
    target.mLicence = null;

    // Each listener is removed before its reference is dropped; nulling first would leave no way
    // to reach the view.
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
  }
}
