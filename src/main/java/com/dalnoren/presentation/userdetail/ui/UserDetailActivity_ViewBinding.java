/*
 * Finds each bound view in the activity's layout, casts it to the field's type, stores it on the
 * activity, and attaches click listeners to the block, back and send-message views. A missing view
 * or a wrong type throws, and the message names the field or method involved. The three clicked
 * views are kept so unbind can remove their listeners after it nulls every field. unbind works
 * only once.
 */
package com.dalnoren.presentation.userdetail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;
import com.dalnoren.presentation.shared.component.inputmessagefield.ui.InputMessageField;

public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  private View view2131296350;

  private View view2131296337;

  private View view2131296845;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // The window's decor view is the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircularImageView.class);
    target.levelProgress = Utils.findRequiredViewAsType(source, R.id.lvl_progress_text, "field 'levelProgress'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.lvl, "field 'level'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.lvl_progress, "field 'progressBar'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.registered = Utils.findRequiredViewAsType(source, R.id.registered, "field 'registered'", ListItem.class);
    target.lastActive = Utils.findRequiredViewAsType(source, R.id.last_active, "field 'lastActive'", ListItem.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ListItem.class);
    target.bio = Utils.findRequiredViewAsType(source, R.id.bio, "field 'bio'", TextView.class);
    // block is both a field and a click target. It is looked up once as a plain View, then cast to
    // ListItem for the field.
    view = Utils.findRequiredView(source, R.id.block, "field 'block' and method 'onBlockUserClicked'");
    target.block = Utils.castView(view, R.id.block, "field 'block'", ListItem.class);
    view2131296350 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable runs on the main
    // thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockUserClicked();
      }
    });
    target.inputMessageField = Utils.findRequiredViewAsType(source, R.id.input_message_layout, "field 'inputMessageField'", InputMessageField.class);
    target.upShadow = Utils.findRequiredView(source, R.id.up_shadow, "field 'upShadow'");
    // back_button and send_message have no field. Their View is kept only so unbind can clear the
    // listener.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClicked'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_message, "method 'onSendMessageClicked'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.avatar = null;
    target.levelProgress = null;
    target.level = null;
    target.name = null;
    target.nick = null;
    target.progressBar = null;
    target.title = null;
    target.registered = null;
    target.lastActive = null;
    target.gender = null;
    target.bio = null;
    target.block = null;
    target.inputMessageField = null;
    target.upShadow = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
  }
}
