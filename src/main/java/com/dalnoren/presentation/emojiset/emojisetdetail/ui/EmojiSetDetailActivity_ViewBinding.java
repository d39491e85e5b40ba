/*
 * Looks up the views of an EmojiSetDetailActivity under a root view, stores them in its twelve
 * bound fields and attaches seven debounced click listeners that call the matching click methods.
 * Each clickable view is also kept in a private field so unbind() can later remove its listener.
 * Construction must run on the UI thread after the activity's layout exists. unbind() clears both
 * the activity's fields and these listeners, and a second call throws.
 */
package com.dalnoren.presentation.emojiset.emojisetdetail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.publicemojisets.ui.emojisetdetail.EmojiSetDetail;
import com.dalnoren.presentation.shared.component.ListItem;

public class EmojiSetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value marks the bindings as already
   * cleared.
   */
  private EmojiSetDetailActivity target;

  /**
   * Each view-prefixed field keeps the clickable view itself, apart from the activity's field, so
   * unbind() can detach its listener after the activity's fields are nulled.
   */
  private View view2131296509;

  private View view2131296510;

  private View view2131296754;

  private View view2131296492;

  private View view2131296801;

  private View view2131296464;

  private View view2131296337;

  @UiThread
  public EmojiSetDetailActivity_ViewBinding(EmojiSetDetailActivity target) {
    // Searches from the window's decor view, so the whole activity hierarchy is covered; the
    // content view must already be set, otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmojiSetDetailActivity_ViewBinding(final EmojiSetDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.toolbar_title is missing or is not a TextView; the quoted text only names the
    // field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    // One lookup serves both the field and the click handler: the view is cast for mName,
    // remembered in view2131296509 and given the listener.
    view = Utils.findRequiredView(source, R.id.emoji_set_name, "field 'mName' and method 'onNameClicked'");
    target.mName = Utils.castView(view, R.id.emoji_set_name, "field 'mName'", ListItem.class);
    view2131296509 = view;
    // Debounced, so rapid repeated taps are collapsed rather than each calling onNameClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClicked();
      }
    });
    target.mPublic = Utils.findRequiredViewAsType(source, R.id.emoji_set_public, "field 'mPublic'", ListItem.class);
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.emoji_set_category, "field 'mCategory'", ListItem.class);
    view = Utils.findRequiredView(source, R.id.emoji_set_price, "field 'mPrice' and method 'onPriceClicked'");
    target.mPrice = Utils.castView(view, R.id.emoji_set_price, "field 'mPrice'", ListItem.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClicked();
      }
    });
    target.mEmojis = Utils.findRequiredViewAsType(source, R.id.emojis_list, "field 'mEmojis'", EmojiSetDetail.class);
    view = Utils.findRequiredView(source, R.id.plus_button, "field 'mPlus' and method 'onPlusClicked'");
    // mPlus, like mEdit, mSave and mDelete, is typed as a plain View, so no cast is applied.
    target.mPlus = view;
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_button, "field 'mEdit' and method 'onEditClicked'");
    target.mEdit = view;
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "field 'mSave' and method 'onSaveClicked'");
    target.mSave = view;
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'mDelete' and method 'onDeleteClicked'");
    target.mDelete = view;
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    // mEmpty has no click handler, so no view field is kept for it.
    target.mEmpty = Utils.findRequiredView(source, R.id.empty_emojis_view, "field 'mEmpty'");
    view = Utils.findRequiredView(source, R.id.back_button, "field 'mBack' and method 'onBackClicked'");
    target.mBack = Utils.castView(view, R.id.back_button, "field 'mBack'", ImageButton.class);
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
    EmojiSetDetailActivity target = this.target;
    // Copying to a local and nulling this.target first makes any second unbind() fail here instead
    // of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer references any of the bound views.
    target.mTitle = null;
    target.mName = null;
    target.mPublic = null;
    target.mCategory = null;
    target.mPrice = null;
    target.mEmojis = null;
    target.mPlus = null;
    target.mEdit = null;
    target.mSave = null;
    target.mDelete = null;
    target.mEmpty = null;
    target.mBack = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
