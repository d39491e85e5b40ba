/*
 * Fills MessageView's view fields and resource values from the inflated tree. Required views throw
 * if absent, and optional ones are left null. The play button, when present, gets a debouncing
 * click listener that routes to onPlayClicked. unbind nulls every view field, removes that
 * listener and refuses to run a second time.
 */
package com.dalnoren.presentation.thread.ui.components;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.AnimatedEmojiTextView;

public class MessageView_ViewBinding implements Unbinder {
  private MessageView target;

  private View playButtonView;

  @UiThread
  public MessageView_ViewBinding(MessageView target) {
    // The view itself serves as the root for every lookup.
    this(target, target);
  }

  @UiThread
  public MessageView_ViewBinding(final MessageView target, View source) {
    this.target = target;

    target.text = Utils.findOptionalViewAsType(source, R.id.text, "field 'text'", AnimatedEmojiTextView.class);
    target.translatedText = Utils.findOptionalViewAsType(source, R.id.translated_text, "field 'translatedText'", AnimatedEmojiTextView.class);
    target.translationInfo = Utils.findOptionalViewAsType(source, R.id.translation_info, "field 'translationInfo'", TextView.class);
    target.avatar = Utils.findOptionalViewAsType(source, R.id.avatar, "field 'avatar'", CircularImageView.class);
    target.corner = Utils.findRequiredViewAsType(source, R.id.corner, "field 'corner'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ReadStatusView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.messageContainer = Utils.findOptionalViewAsType(source, R.id.message_container, "field 'messageContainer'", ViewGroup.class);
    // Plain findViewById does no type check and yields null when the layout lacks the view.
    target.containerTranslated = source.findViewById(R.id.container_translated);
    target.containerTranslatedInfo = source.findViewById(R.id.container_translated_info);
    target.cornerTranslated = Utils.findOptionalViewAsType(source, R.id.corner_translated, "field 'cornerTranslated'", ImageView.class);
    View view = source.findViewById(R.id.play_button);
    // castView lets the play button be missing, so layouts without one leave the field null and
    // register no listener.
    target.playButton = Utils.castView(view, R.id.play_button, "field 'playButton'", ImageButton.class);
    if (view != null) {
      // The view is kept so unbind can remove the listener even after target's fields are cleared.
      playButtonView = view;
      // The debouncing listener filters out rapid repeated clicks, so one tap cannot ask
      // onPlayClicked for playback twice in a row.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPlayClicked(p0);
        }
      });
    }
    target.seekbar = Utils.findOptionalViewAsType(source, R.id.seekbar, "field 'seekbar'", CompatSeekBar.class);
    target.contactAvatar = Utils.findOptionalViewAsType(source, R.id.avatar_contact, "field 'contactAvatar'", CircularImageView.class);
    target.tvErrorMessage = Utils.findOptionalViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);

    // Colours, dimensions and the duration are resolved with the view's own context, so qualified
    // and themed resources apply. The dimensions are converted to whole pixels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.backgroundColor = ContextCompat.getColor(context, R.color.message_background);
    target.textColor = ContextCompat.getColor(context, R.color.message_text);
    target.largeMargin = res.getDimensionPixelSize(R.dimen.large_margin);
    target.smallMargin = res.getDimensionPixelSize(R.dimen.small_margin);
    target.smallMarginHalf = res.getDimensionPixelSize(R.dimen.small_margin_half);
    target.avatarSize = res.getDimensionPixelSize(R.dimen.avatar_thread);
    target.expandDuration = res.getInteger(R.integer.expand_collapse_time_ms);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageView target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resource fields are left as they are, and only view references are released.
    target.text = null;
    target.translatedText = null;
    target.translationInfo = null;
    target.avatar = null;
    target.corner = null;
    target.status = null;
    target.container = null;
    target.messageContainer = null;
    target.containerTranslated = null;
    target.containerTranslatedInfo = null;
    target.cornerTranslated = null;
    target.playButton = null;
    target.seekbar = null;
    target.contactAvatar = null;
    target.tvErrorMessage = null;

    // Removing the click listener stops a lingering button from calling onPlayClicked after
    // unbinding.
    if (playButtonView != null) {
      playButtonView.setOnClickListener(null);
      playButtonView = null;
    }
  }
}
