/*
 * ButterKnife binding for LicenceDialogActivity. The constructor looks up each required view under
 * the source root, stores the five typed widgets on the activity, and attaches debounced click
 * listeners that call the matching activity methods. Eight view fields hold the clicked views so
 * that unbind can detach their listeners. unbind undoes all of this once and refuses a second
 * call.
 */
package com.dalnoren.presentation.licence.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

public class LicenceDialogActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind, and unbind relies on that to spot a repeated call.
   */
  private LicenceDialogActivity target;

  private View view2131296556;

  private View view2131296376;

  private View view2131296382;

  private View view2131296337;

  private View view2131296531;

  private View view2131296592;

  private View view2131297028;

  private View view2131296861;

  @UiThread
  public LicenceDialogActivity_ViewBinding(LicenceDialogActivity target) {
    // With no explicit root, the activity's decor view is searched, which spans its whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicenceDialogActivity_ViewBinding(final LicenceDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method in the message.
    // castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.go_to_skill_tree, "field 'skillTreeButton' and method 'onSkillTreeClicked'");
    target.skillTreeButton = Utils.castView(view, R.id.go_to_skill_tree, "field 'skillTreeButton'", Button.class);
    view2131296556 = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been handled. A quick double tap therefore does not start two billing flows or two
    // navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkillTreeClicked();
      }
    });
    // These two widgets get no listener, so no view field is kept for them.
    target.title = Utils.findRequiredViewAsType(source, R.id.thanks, "field 'title'", TextView.class);
    target.learn = Utils.findRequiredViewAsType(source, R.id.learn, "field 'learn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_classic, "field 'classic' and method 'onClassicClicked'");
    target.classic = Utils.castView(view, R.id.button_classic, "field 'classic'", Button.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClassicClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_premium, "field 'premium' and method 'onPremiumClicked'");
    target.premium = Utils.castView(view, R.id.button_premium, "field 'premium'", Button.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPremiumClicked();
      }
    });
    // back_button and the link views bind only a method, so the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onCloseButtonClicked'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "method 'onFacebookClicked'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.instagram, "method 'onInstagramClicked'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagramClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.youtube, "method 'onYoutubeClicked'");
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYoutubeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dalnoren, "method 'onDalnorenClicked'");
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDalnorenClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenceDialogActivity target = this.target;
    // A second unbind throws here, before it could reach the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the widget fields drops the activity's references to views of the old layout.
    target.skillTreeButton = null;
    target.title = null;
    target.learn = null;
    target.classic = null;
    target.premium = null;

    // Removing each listener drops its reference to target, so the activity can be released even
    // if the views outlive it.
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
  }
}
