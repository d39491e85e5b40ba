/*
 * Connects the activity's fields to views in its layout and attaches click handlers that call its
 * methods; unbind reverses both. The one-argument constructor uses the window's decor view as the
 * root. Each clickable view is also kept in a field here so that unbind can remove its listener
 * later.
 */
package com.dalnoren.presentation.emoji.emojidetail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.EmojiView;
import com.dalnoren.presentation.shared.component.ListItem;

public class EmojiDetailActivity_ViewBinding implements Unbinder {
  private EmojiDetailActivity target;

  private View emojiNameView;

  private View emojiCodeView;

  private View saveView;

  private View editView;

  private View deleteView;

  private View backView;

  @UiThread
  public EmojiDetailActivity_ViewBinding(EmojiDetailActivity target) {
    // The decor view is the root of the whole window, so every id below is searched within the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmojiDetailActivity_ViewBinding(final EmojiDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent from the layout, so a missing view shows up at
    // bind time instead of as a later null.
    target.mEmojiSetView = Utils.findRequiredViewAsType(source, R.id.emoji_set, "field 'mEmojiSetView'", ListItem.class);
    target.mEmojiImage = Utils.findRequiredViewAsType(source, R.id.emoji_icon, "field 'mEmojiImage'", EmojiView.class);
    // Found as a plain View first so the same reference can both be cast into the field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.emoji_name, "field 'mEmojiName' and method 'onEmojiNameClicked'");
    target.mEmojiName = Utils.castView(view, R.id.emoji_name, "field 'mEmojiName'", ListItem.class);
    emojiNameView = view;
    // The debouncing listener keeps a rapid second tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmojiNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.emoji_code, "field 'mEmojiCode' and method 'onEmojiCodeClicked'");
    target.mEmojiCode = Utils.castView(view, R.id.emoji_code, "field 'mEmojiCode'", ListItem.class);
    emojiCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmojiCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onSaveClicked'");
    target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'mEdit' and method 'onEditClick'");
    target.mEdit = Utils.castView(view, R.id.edit, "field 'mEdit'", Button.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'mDelete' and method 'onDeleteClicked'");
    target.mDelete = Utils.castView(view, R.id.delete_button, "field 'mDelete'", ImageButton.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    // The back button gets only a click handler and no activity field, so unbind clears only its
    // listener.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClicked'");
    backView = view;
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
    EmojiDetailActivity target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to views from the bound layout.
    target.mEmojiSetView = null;
    target.mEmojiImage = null;
    target.mEmojiName = null;
    target.mEmojiCode = null;
    target.mSave = null;
    target.mEdit = null;
    target.mDelete = null;

    // Each listener is removed before its reference is dropped so no handler can still call into
    // the activity.
    emojiNameView.setOnClickListener(null);
    emojiNameView = null;
    emojiCodeView.setOnClickListener(null);
    emojiCodeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
