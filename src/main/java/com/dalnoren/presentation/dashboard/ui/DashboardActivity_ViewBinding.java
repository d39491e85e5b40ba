/*
 * Connects DashboardActivity's layout to its fields and click handlers. The constructor looks up
 * each required view in the source view, stores four of them on the activity, and attaches
 * listeners that call the activity's handler methods. Every view that gets a listener is also kept
 * in a private field, so unbind can detach that listener later. unbind clears the activity fields,
 * removes the listeners and drops the references; it may run only once. The one-argument
 * constructor searches the window's decor view, so the layout must already be in the window when
 * binding starts.
 */
package com.dalnoren.presentation.dashboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.arclayout.ArcLayout;
import com.dalnoren.presentation.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * This is the bound activity; it becomes null after unbind and serves as the already-unbound
   * flag.
   */
  private DashboardActivity target;

  /**
   * This and the next five view fields hold the views that received listeners, so unbind can clear
   * them; the activity never sees them.
   */
  private View view2131296682;

  private View view2131296683;

  private View view2131296764;

  private View view2131296403;

  private View view2131296368;

  private View view2131296708;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a Toolbar, and the
    // description string names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The menu button is both a field and the target of two handlers, so it is looked up once and
    // then cast; the cast fails if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.menu_button, "field 'mMenuButton', method 'onMenuClicked', and method 'onMenuLongClicked'");
    target.mMenuButton = Utils.castView(view, R.id.menu_button, "field 'mMenuButton'", ImageButton.class);
    view2131296682 = view;
    // A debouncing listener drops a rapid second click that arrives before clicks are re-enabled
    // on the main thread, and that gate is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked();
      }
    });
    // The activity's return value is passed through, so returning true consumes the long press and
    // no click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onMenuLongClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_layout, "field 'mMenuLayout' and method 'onMenuLayoutClicked'");
    // The menu layout is stored as a plain View, so no cast is needed.
    target.mMenuLayout = view;
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuLayoutClicked();
      }
    });
    target.mArcLayout = Utils.findRequiredViewAsType(source, R.id.arc_layout, "field 'mArcLayout'", ArcLayout.class);
    // The four navigation buttons are not stored on the activity; only their click handlers are
    // bound, and each view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.profile_button, "method 'onProfileClicked'");
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.chats_button, "method 'onChatsClicked'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.builder_button, "method 'onEmojiClicked'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmojiClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.news_button, "method 'onNewsClicked'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    // A second unbind throws, because target is already null at that point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to these views.
    target.mToolbar = null;
    target.mMenuButton = null;
    target.mMenuLayout = null;
    target.mArcLayout = null;

    // The menu button received both a click and a long-click listener, so both are cleared.
    view2131296682.setOnClickListener(null);
    view2131296682.setOnLongClickListener(null);
    view2131296682 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
  }
}
