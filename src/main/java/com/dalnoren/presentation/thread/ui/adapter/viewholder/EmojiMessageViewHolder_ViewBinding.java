/*
 * Binds the emoji holder's views on top of the base binding and wires taps and long presses on the
 * text view to the holder's onClick and onLongClick. The text view is required, while the avatar
 * and error views are optional and may stay null. The clicked view is kept so that unbind can
 * detach both listeners before releasing it.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.AnimatedEmojiTextView;

public class EmojiMessageViewHolder_ViewBinding extends ClickableViewHolder_ViewBinding {
  private EmojiMessageViewHolder target;

  private View textClickableView;

  @UiThread
  public EmojiMessageViewHolder_ViewBinding(final EmojiMessageViewHolder target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // One lookup serves the field and both listeners, and a missing text id makes binding throw.
    view = Utils.findRequiredView(source, R.id.text, "field 'textView', method 'onClick', and method 'onLongClick'");
    target.textView = Utils.castView(view, R.id.text, "field 'textView'", AnimatedEmojiTextView.class);
    textClickableView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread re-enables
    // it after a handled click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick();
      }
    });
    target.avatarView = Utils.findOptionalViewAsType(source, R.id.avatar, "field 'avatarView'", CircularImageView.class);
    target.tvErrorMessage = Utils.findOptionalViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    EmojiMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.avatarView = null;
    target.tvErrorMessage = null;

    // Listeners are detached so the view no longer holds a reference to the unbound holder.
    textClickableView.setOnClickListener(null);
    textClickableView.setOnLongClickListener(null);
    textClickableView = null;

    super.unbind();
  }
}
