/*
 * Finds the activity's views by id under a source view, assigns them to the activity's fields and
 * attaches click handlers that call the activity's click methods. Each required lookup fails if
 * the id is missing or the view has the wrong type. Views with handlers are kept in fields so
 * unbind can detach their listeners. Unbind clears the activity's fields and can run only once.
 */
package com.dalnoren.presentation.threaddetail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;

public class ThreadDetailActivity_ViewBinding implements Unbinder {
  private ThreadDetailActivity target;

  private View convertView;

  private View translatorView;

  private View blockView;

  private View backButtonView;

  private View profileEditView;

  @UiThread
  public ThreadDetailActivity_ViewBinding(ThreadDetailActivity target) {
    // Binds against the window's decor view, so the content view must be set first; onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadDetailActivity_ViewBinding(ThreadDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views declared as plain View need no type check, while the others are checked against their
    // declared class.
    target.mUsersLayout = Utils.findRequiredView(source, R.id.users_recycler_layout, "field 'mUsersLayout'");
    target.mUsers = Utils.findRequiredViewAsType(source, R.id.users_recycler, "field 'mUsers'", RecyclerView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircularImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTitleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mMuteLayout = Utils.findRequiredView(source, R.id.mute_layout, "field 'mMuteLayout'");
    target.mMute = Utils.findRequiredViewAsType(source, R.id.mute, "field 'mMute'", ListItem.class);
    // A view that is both a field and a click target is found once, cast, kept for unbinding and
    // given a debouncing listener, which drops clicks that arrive too close together.
    view = Utils.findRequiredView(source, R.id.convert, "field 'mConvert' and method 'onConvertClicked'");
    target.mConvert = Utils.castView(view, R.id.convert, "field 'mConvert'", ListItem.class);
    convertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConvertClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.translator, "field 'mTranslator' and method 'onTranslatorClicked'");
    target.mTranslator = Utils.castView(view, R.id.translator, "field 'mTranslator'", ListItem.class);
    translatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, which reads the toggle state from the row itself.
        target.onTranslatorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.block, "field 'mBlockUser' and method 'onBlockClicked'");
    target.mBlockUser = Utils.castView(view, R.id.block, "field 'mBlockUser'", ListItem.class);
    blockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockClicked();
      }
    });
    // The back button and the profile-edit view get click handlers only, with no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_edit, "method 'onProfileEditClicked'");
    profileEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileEditClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreadDetailActivity target = this.target;
    // A second unbind throws. The target reference is cleared first, so the binding no longer
    // points to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsersLayout = null;
    target.mUsers = null;
    target.mAvatar = null;
    target.mTitle = null;
    target.mName = null;
    target.mTitleLayout = null;
    target.mMuteLayout = null;
    target.mMute = null;
    target.mConvert = null;
    target.mTranslator = null;
    target.mBlockUser = null;

    // Removes each listener so these views stop holding handlers that call into the activity.
    convertView.setOnClickListener(null);
    convertView = null;
    translatorView.setOnClickListener(null);
    translatorView = null;
    blockView.setOnClickListener(null);
    blockView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    profileEditView.setOnClickListener(null);
    profileEditView = null;
  }
}
