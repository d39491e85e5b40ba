/*
 * Binds ThreadActivity's views by resource id and wires their click handlers at construction, then
 * clears both in unbind(). Every view looked up here must exist in the layout, or construction
 * throws. Each clickable view is kept in a field so that unbind() can remove its listener.
 */
package com.dalnoren.presentation.thread.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.inputmessagefield.ui.InputMessageField;
import com.dalnoren.presentation.thread.ui.components.ReadStatusView;

public class ThreadActivity_ViewBinding implements Unbinder {
  private ThreadActivity target;

  private View viewToolbarTitle;

  private View viewBackButton;

  private View viewToolbarSubtitle;

  @UiThread
  public ThreadActivity_ViewBinding(ThreadActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadActivity_ViewBinding(final ThreadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is absent.
    // findRequiredViewAsType and castView also throw when the view has the wrong class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.upShadow = Utils.findRequiredView(source, R.id.up_shadow, "field 'upShadow'");
    // toolbar_title is both stored as mTitle and made clickable, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'mTitle' and method 'onTitleClicked'");
    target.mTitle = Utils.castView(view, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    viewToolbarTitle = view;
    // DebouncingOnClickListener drops repeat clicks that arrive while an earlier click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClicked();
      }
    });
    target.mInput = Utils.findRequiredViewAsType(source, R.id.input_message, "field 'mInput'", InputMessageField.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mStatus'", ReadStatusView.class);
    target.layoutBannerBackground = Utils.findRequiredView(source, R.id.layoutBannerBackground, "field 'layoutBannerBackground'");
    target.bannerIcon = Utils.findRequiredView(source, R.id.bannerIcon, "field 'bannerIcon'");
    target.helpFinderBannerTitle = Utils.findRequiredViewAsType(source, R.id.help_finder_title, "field 'helpFinderBannerTitle'", TextView.class);
    // back_button and toolbar_subtitle get click handlers only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClicked'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onSubtitleClicked'");
    viewToolbarSubtitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubtitleClicked();
      }
    });

    Context context = source.getContext();
    // Reads the dimension as whole pixels from the source view's context.
    target.inputButtonSize = context.getResources().getDimensionPixelSize(R.dimen.message_input_button);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreadActivity target = this.target;
    // A second unbind() throws, so it must be called exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.shadow = null;
    target.upShadow = null;
    target.mTitle = null;
    target.mInput = null;
    target.mStatus = null;
    target.layoutBannerBackground = null;
    target.bannerIcon = null;
    target.helpFinderBannerTitle = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    viewToolbarTitle.setOnClickListener(null);
    viewToolbarTitle = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewToolbarSubtitle.setOnClickListener(null);
    viewToolbarSubtitle = null;
  }
}
