/*
 * Binds EmojiKeyboard's child views and click handlers by resource id, and undoes this in unbind.
 * The constructor assigns the seven view fields and attaches click listeners to cancel, backspace
 * and add-emoji that call the matching EmojiKeyboard methods. The three view fields keep those
 * clickable views so unbind can detach their listeners.
 */
package com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

public class EmojiKeyboard_ViewBinding implements Unbinder {
  private EmojiKeyboard target;

  private View view2131296387;

  private View view2131296341;

  private View view2131296302;

  @UiThread
  public EmojiKeyboard_ViewBinding(EmojiKeyboard target) {
    // The one-argument form uses the target itself as the root to search.
    this(target, target);
  }

  @UiThread
  public EmojiKeyboard_ViewBinding(EmojiKeyboard target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the field description, when the id is missing or the
    // view has the wrong type, so the inflated layout must contain every one of these ids.
    target.mEmojis = Utils.findRequiredViewAsType(source, R.id.emojis_recycler, "field 'mEmojis'", RecyclerView.class);
    target.mSearchedEmojis = Utils.findRequiredViewAsType(source, R.id.searched_emojis_recycler, "field 'mSearchedEmojis'", RecyclerView.class);
    target.mEmojiSets = Utils.findRequiredViewAsType(source, R.id.emoji_sets_recycler, "field 'mEmojiSets'", RecyclerView.class);
    target.mEmojisLayout = Utils.findRequiredView(source, R.id.emojis_layout, "field 'mEmojisLayout'");
    target.mEmojiSetsLayout = Utils.findRequiredView(source, R.id.emoji_sets_layout, "field 'mEmojiSetsLayout'");
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search_field, "field 'mSearch'", EditText.class);
    // One lookup serves both the mCancel field and its click handler.
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'mCancel' and method 'onCancelClicked'");
    target.mCancel = Utils.castView(view, R.id.cancel_button, "field 'mCancel'", Button.class);
    view2131296387 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts has run, so a
    // rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.backspace_button, "method 'onBackspaceClicked'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackspaceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_emoji_button, "method 'onAddEmojiClicked'");
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddEmojiClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiKeyboard target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmojis = null;
    target.mSearchedEmojis = null;
    target.mEmojiSets = null;
    target.mEmojisLayout = null;
    target.mEmojiSetsLayout = null;
    target.mSearch = null;
    target.mCancel = null;

    // Listeners are removed so the clickable views no longer call into the keyboard.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
  }
}
