/*
 * ButterKnife binding for the detail activity. The constructor looks up each bound field by id
 * under a root view, checks its type, and stores it in the activity. It also wires the like and
 * unlike buttons to onLikeClick and onUnlikeClick through debouncing listeners. unbind undoes all
 * of this and may be called only once.
 */
package com.dalnoren.presentation.emoji_set_detail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.publicemojisets.ui.emojisetdetail.EmojiSetDetail;
import com.dalnoren.presentation.thread.ui.components.ReadStatusView;

public class EmojiSetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private EmojiSetDetailActivity target;

  /**
   * The button views are kept here so unbind can remove their listeners after the activity fields
   * are nulled.
   */
  private View btLikeView;

  private View btUnlikeView;

  @UiThread
  public EmojiSetDetailActivity_ViewBinding(EmojiSetDetailActivity target) {
    // With no root given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmojiSetDetailActivity_ViewBinding(EmojiSetDetailActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws at once; the quoted text names the field in that
    // error.
    target.emojis = Utils.findRequiredViewAsType(source, R.id.emojis, "field 'emojis'", EmojiSetDetail.class);
    target.tvSetName = Utils.findRequiredViewAsType(source, R.id.tvSetName, "field 'tvSetName'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tvLikes, "field 'tvLikes'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the button is found once and
    // reused.
    view = Utils.findRequiredView(source, R.id.btLike, "field 'btLike' and method 'onLikeClick'");
    target.btLike = Utils.castView(view, R.id.btLike, "field 'btLike'", Button.class);
    btLikeView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick forwards to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick();
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ReadStatusView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btUnlike, "field 'btUnlike' and method 'onUnlikeClick'");
    target.btUnlike = Utils.castView(view, R.id.btUnlike, "field 'btUnlike'", Button.class);
    btUnlikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlikeClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiSetDetailActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emojis = null;
    target.tvSetName = null;
    target.tvCategory = null;
    target.tvLikes = null;
    target.btLike = null;
    target.avatar = null;
    target.toolbar = null;
    target.btUnlike = null;
    target.title = null;

    // Removing the listeners drops the buttons' references to the activity; the stored views are
    // then released too.
    btLikeView.setOnClickListener(null);
    btLikeView = null;
    btUnlikeView.setOnClickListener(null);
    btUnlikeView = null;
  }
}
