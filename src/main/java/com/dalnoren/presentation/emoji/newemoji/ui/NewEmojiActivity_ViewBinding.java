/*
 * Connects the activity's views to its fields and click methods, and undoes that in unbind. The
 * constructor looks up each view by id under the given root and assigns it to the matching field.
 * It wires clicks on the name, code, save and back views to the activity's handler methods, and
 * keeps those four views so unbind can remove their listeners.
 */
package com.dalnoren.presentation.emoji.newemoji.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.EmojiView;
import com.dalnoren.presentation.shared.component.ListItem;

public class NewEmojiActivity_ViewBinding implements Unbinder {
  private NewEmojiActivity target;

  private View emojiNameView;

  private View emojiCodeView;

  private View saveView;

  private View backButtonView;

  @UiThread
  public NewEmojiActivity_ViewBinding(NewEmojiActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewEmojiActivity_ViewBinding(final NewEmojiActivity target, View source) {
    this.target = target;

    View view;
    // Lookups are required: a missing id or a wrong view type fails here, and the quoted text
    // names the field or method in the error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.emoji_set_list, "field 'mRecycler'", RecyclerView.class);
    target.mEmoji = Utils.findRequiredViewAsType(source, R.id.emoji_icon, "field 'mEmoji'", EmojiView.class);
    view = Utils.findRequiredView(source, R.id.emoji_name, "field 'mEmojiName' and method 'onEmojiNameClicked'");
    target.mEmojiName = Utils.castView(view, R.id.emoji_name, "field 'mEmojiName'", ListItem.class);
    // The view is kept so unbind can detach its listener.
    emojiNameView = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // previous one, so a double tap does not run the handler twice.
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
    // The back button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClicked'");
    backButtonView = view;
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
    NewEmojiActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mEmoji = null;
    target.mEmojiName = null;
    target.mEmojiCode = null;
    target.mSave = null;

    // Listeners are removed so these views no longer call into the activity.
    emojiNameView.setOnClickListener(null);
    emojiNameView = null;
    emojiCodeView.setOnClickListener(null);
    emojiCodeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
