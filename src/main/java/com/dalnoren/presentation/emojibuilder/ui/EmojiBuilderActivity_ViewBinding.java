/*
 * Connects an EmojiBuilderActivity to its layout. It looks up each required view by id, stores it
 * in the activity's field, and wires click, checked-change, long-click and touch events to the
 * activity's handler methods. It also reads a height dimension and two strings from resources.
 * Each view that gets a listener is also kept here, so unbind can remove that listener after
 * clearing the activity's fields. An instance binds once and can be unbound once.
 */
package com.dalnoren.presentation.emojibuilder.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojibuilder.ui.component.AnimationPicker;
import com.dalnoren.presentation.emojibuilder.ui.component.ColorPicker;
import com.dalnoren.presentation.emojibuilder.ui.component.EmojiEditorImageView;
import com.dalnoren.presentation.emojibuilder.ui.component.FilterPicker;
import com.dalnoren.presentation.thread.ui.components.CompatSeekBar;

public class EmojiBuilderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to detect a second call.
   */
  private EmojiBuilderActivity target;

  /**
   * Kept so unbind can remove this listener even after the activity's own field is nulled.
   */
  private View borderButtonView;

  private View filterButtonView;

  private View animationButtonView;

  private View cropButtonView;

  private View revertButtonView;

  private View nextButtonView;

  private View soundRecordButtonView;

  private View soundPlayButtonView;

  private View soundDeleteButtonView;

  private View scaleButtonView;

  /**
   * The scale, sound and back views have no activity field, so these references are the only
   * handle unbind has on them.
   */
  private View soundButtonView;

  private View backButtonView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public EmojiBuilderActivity_ViewBinding(EmojiBuilderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public EmojiBuilderActivity_ViewBinding(EmojiBuilderActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws IllegalStateException, and the quoted
    // description names the field in the message.
    target.emojiView = Utils.findRequiredViewAsType(source, R.id.emoji, "field 'emojiView'", EmojiEditorImageView.class);
    target.filterPicker = Utils.findRequiredViewAsType(source, R.id.filters, "field 'filterPicker'", FilterPicker.class);
    target.animationPicker = Utils.findRequiredViewAsType(source, R.id.animations, "field 'animationPicker'", AnimationPicker.class);
    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.colors, "field 'colorPicker'", ColorPicker.class);
    target.effectPicker = Utils.findRequiredViewAsType(source, R.id.effects, "field 'effectPicker'", LinearLayout.class);
    target.soundPicker = Utils.findRequiredViewAsType(source, R.id.tools_sound, "field 'soundPicker'", LinearLayout.class);
    target.borderBar = Utils.findRequiredViewAsType(source, R.id.border_bar, "field 'borderBar'", CompatSeekBar.class);
    // The description names both the field and the handler because this one view serves both.
    view = Utils.findRequiredView(source, R.id.border, "field 'borderButton' and method 'onBorderButtonCheckedChanged'");
    target.borderButton = Utils.castView(view, R.id.border, "field 'borderButton'", CompoundButton.class);
    // The view is found once and reused for the field, the listener and the unbind reference.
    borderButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state reaches the activity; the button argument is dropped.
        target.onBorderButtonCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "field 'filterButton' and method 'onFilterButtonCheckedChanged'");
    target.filterButton = Utils.castView(view, R.id.filter, "field 'filterButton'", CompoundButton.class);
    filterButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFilterButtonCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.animation, "field 'animationButton' and method 'onAnimationButtonCheckedChanged'");
    target.animationButton = Utils.castView(view, R.id.animation, "field 'animationButton'", CompoundButton.class);
    animationButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAnimationButtonCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.crop, "field 'cropButton' and method 'onCropButtonClicked'");
    target.cropButton = Utils.castView(view, R.id.crop, "field 'cropButton'", ImageButton.class);
    cropButtonView = view;
    // The debouncing listener ignores further clicks, on this and every other debounced view,
    // until the main thread re-enables clicks. This stops a double tap from running the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCropButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.revert, "field 'revertButton' and method 'onRevertButtonClicked'");
    target.revertButton = Utils.castView(view, R.id.revert, "field 'revertButton'", Button.class);
    revertButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRevertButtonClicked();
      }
    });
    target.scaleBar = Utils.findRequiredViewAsType(source, R.id.scale_bar, "field 'scaleBar'", SeekBar.class);
    target.scaleWrapper = Utils.findRequiredViewAsType(source, R.id.scale_wrapper, "field 'scaleWrapper'", VerticalSeekBarWrapper.class);
    target.toolsPicker = Utils.findRequiredViewAsType(source, R.id.tools, "field 'toolsPicker'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'nextButton' and method 'onNextButtonClicked'");
    target.nextButton = Utils.castView(view, R.id.next, "field 'nextButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClicked();
      }
    });
    // The record button gets three listeners. The touch listener is consulted first for each
    // event.
    view = Utils.findRequiredView(source, R.id.soundRecord, "field 'recordButton', method 'onSoundRecordButtonClicked', method 'onSoundRecordLongClicked', and method 'onSoundRecordTouched'");
    target.recordButton = Utils.castView(view, R.id.soundRecord, "field 'recordButton'", ImageButton.class);
    soundRecordButtonView = view;
    // Clicks on the record button go to onSoundRecordButtonClicked, which may be the place where
    // the permission dispatcher's checked entry point is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSoundRecordButtonClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Returning true consumes the long press, so no click follows it; returning false lets the
        // click also fire on release.
        return target.onSoundRecordLongClicked();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // If this returns true, the button's own touch handling is skipped. Then neither the click
        // listener nor the long-click listener above fires for that gesture.
        return target.onSoundRecordTouched(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.soundPlay, "field 'playSoundButton' and method 'onSoundPlayButtonClicked'");
    target.playSoundButton = Utils.castView(view, R.id.soundPlay, "field 'playSoundButton'", ImageButton.class);
    soundPlayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSoundPlayButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.soundDelete, "field 'deleteSoundButton' and method 'onSoundDeleteButtonClicked'");
    target.deleteSoundButton = Utils.castView(view, R.id.soundDelete, "field 'deleteSoundButton'", ImageButton.class);
    soundDeleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSoundDeleteButtonClicked();
      }
    });
    // The hint is a plain field binding with no listener, so unbind only nulls it.
    target.emojiHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'emojiHint'", TextView.class);
    // From here on the views are bound for their handlers only; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.scale, "method 'onScaleButtonCheckedChanged'");
    scaleButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onScaleButtonCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.sound, "method 'onSoundButtonCheckedChanged'");
    soundButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSoundButtonCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackButtonClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
    // Resources come from the root view's context, which for the one-argument constructor is the
    // activity itself.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the current screen density.
    target.defaultBigEmojiHeight = res.getDimensionPixelSize(R.dimen.big_emoji_default_height);
    target.nextString = res.getString(R.string.next);
    // nextString and doneString are both loaded up front; the activity chooses between them.
    target.doneString = res.getString(R.string.done);
  }

  /**
   * May be called only once; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    EmojiBuilderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above instead of
    // touching views again.
    this.target = null;

    // Only view fields are nulled. defaultBigEmojiHeight, nextString and doneString keep their
    // values.
    target.emojiView = null;
    target.filterPicker = null;
    target.animationPicker = null;
    target.colorPicker = null;
    target.effectPicker = null;
    target.soundPicker = null;
    target.borderBar = null;
    target.borderButton = null;
    target.filterButton = null;
    target.animationButton = null;
    target.cropButton = null;
    target.revertButton = null;
    target.scaleBar = null;
    target.scaleWrapper = null;
    target.toolsPicker = null;
    target.nextButton = null;
    target.recordButton = null;
    target.playSoundButton = null;
    target.deleteSoundButton = null;
    target.emojiHint = null;

    ((CompoundButton) borderButtonView).setOnCheckedChangeListener(null);
    borderButtonView = null;
    ((CompoundButton) filterButtonView).setOnCheckedChangeListener(null);
    filterButtonView = null;
    ((CompoundButton) animationButtonView).setOnCheckedChangeListener(null);
    animationButtonView = null;
    cropButtonView.setOnClickListener(null);
    cropButtonView = null;
    revertButtonView.setOnClickListener(null);
    revertButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    // All three record-button listeners are removed, matching the three set during binding.
    soundRecordButtonView.setOnClickListener(null);
    soundRecordButtonView.setOnLongClickListener(null);
    soundRecordButtonView.setOnTouchListener(null);
    soundRecordButtonView = null;
    soundPlayButtonView.setOnClickListener(null);
    soundPlayButtonView = null;
    soundDeleteButtonView.setOnClickListener(null);
    soundDeleteButtonView = null;
    ((CompoundButton) scaleButtonView).setOnCheckedChangeListener(null);
    scaleButtonView = null;
    ((CompoundButton) soundButtonView).setOnCheckedChangeListener(null);
    soundButtonView = null;
    // Back was bound last and is released last; each listener set in the constructor is cleared
    // here.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
