/*
 * Binds PhotoMessageViewHolder's photo, avatar and error-text fields and sends the photo view's
 * taps and long presses to the holder's onClick and onLongClick. The photo view is kept so unbind
 * can remove both listeners from it. After that the holder's fields are nulled and the superclass
 * binding is released.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;

public class PhotoMessageViewHolder_ViewBinding extends ClickableViewHolder_ViewBinding {
  private PhotoMessageViewHolder target;

  /**
   * Held only so unbind can detach the listeners set on it.
   */
  private View photoView;

  @UiThread
  public PhotoMessageViewHolder_ViewBinding(final PhotoMessageViewHolder target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // A layout without R.id.photo makes this lookup throw.
    view = Utils.findRequiredView(source, R.id.photo, "field 'mPhoto', method 'onClick', and method 'onLongClick'");
    target.mPhoto = Utils.castView(view, R.id.photo, "field 'mPhoto'", ImageView.class);
    photoView = view;
    // ButterKnife's debouncing listener filters out rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick();
      }
    });
    // These optional views stay null when the layout lacks them.
    target.avatarView = Utils.findOptionalViewAsType(source, R.id.avatar, "field 'avatarView'", CircularImageView.class);
    target.tvErrorMessage = Utils.findOptionalViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoMessageViewHolder target = this.target;
    // The first unbind nulls target, so a second one fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.avatarView = null;
    target.tvErrorMessage = null;

    // Removing the listeners drops the view's references to the holder.
    photoView.setOnClickListener(null);
    photoView.setOnLongClickListener(null);
    photoView = null;

    super.unbind();
  }
}
